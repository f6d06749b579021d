/*
 * Exposes each scene and device request of SmartSceneService through a method that wraps the
 * request in a BusinessTask bound to a caller-supplied Handler. Every method has the same shape:
 * doBusiness makes one service call with 15000 as its last argument, then posts the result to the
 * handler as a message with what 1 and the result as obj. Primitive results arrive boxed, so the
 * receiver must cast obj to Boolean, Long or the matching info type, depending on which method it
 * called. The service is the SmartSceneApiImpl singleton, fetched once in the constructor.
 */
package com.mm.android.inteligentscene.data;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.inteligentscene.sceneapi.SmartSceneApiImpl;
import com.mm.android.inteligentscene.sceneapi.SmartSceneService;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddSmartSceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DeviceAutomationLinkageLimitInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartSceneInfo;
import com.mm.android.mobilecommon.task.BusinessTask;

import java.util.HashMap;
import java.util.List;

public class ScenePresenter implements Releasable {

    private SmartSceneService sceneApi;

    public ScenePresenter(){
        // Every presenter instance shares the same service object from
        // SmartSceneApiImpl.getInstance.
        sceneApi = SmartSceneApiImpl.getInstance();
    }

    /**
     * Nothing to free: each task starts itself and ends on its own.
     */
    @Override
    public void release() {
    }

    /**
     * 启停场景
     */
    public void setSceneEnabled(final long sceneId, final boolean enable, Handler handler) {
        // The task is created and no reference to it is kept, so this presenter has no way to
        // cancel it.
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The boolean the service reports is boxed to Boolean in the message.
                boolean result = sceneApi.setSceneEnabled(sceneId, enable, 15000);
                // The handler is read again through getHandler after the service call instead of
                // using the captured parameter, and if it is null no message is sent.
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 获取场景组
     */
    public void getSceneGroup(final Long id, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The boxed Long id is forwarded as given, null included.
                SmartSceneGroupInfo result = sceneApi.getSceneGroup(id, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 主页排序
     */
    public void saveHomeSort(final List<HomeSortInfo> homeSortInfos, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The whole list of sort entries goes out in one request, and nothing here updates
                // SceneDataManager, so the cached home order is left as it was.
                boolean result = sceneApi.sortHomeScenes(homeSortInfos, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 更新自动化
     */
    public void updateAutomation(final long id, final String name, final String description, final List<ConditionInfo> conditions, final List<ActionInfo> actions, final PreconditionInfo precondition, Handler handler) {
        // conditions, actions and precondition are captured by reference, so changes the caller
        // makes to them before the service call reads them change what is sent.
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // All edited fields are sent in one call; precondition may be whatever the caller
                // supplies, including null, and is forwarded as is. The API takes (id, homeType,
                // name, picture, ...): an edited automation is sent by its id, with no homeType,
                // and the description is its picture.
                boolean result = sceneApi.updateAutomationRule(id, null, name, description, conditions, actions, precondition, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 新增自动化
     */
    public void addAutomation(final AddAutomationRequestInfo info, Handler handler) {
        // The request object is captured by reference and forwarded whole.
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The returned long reaches the handler as a Long in obj.
                long result = sceneApi.addAutomation(info, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 更新智能联动场景
     */
    public void updateSmartScene(final UpdateSmartSceneInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Unlike addSmartScene, which replies with a long, the update replies with a
                // boolean.
                boolean result = sceneApi.updateSmartScene(info, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 添加智能联动场景
     */
    public void addSmartScene(final AddSmartSceneInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same long-to-Long reply as addAutomation, but sent through addSmartScene.
                long result = sceneApi.addSmartScene(info, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 删除智能联动场景
     */
    public void deleteSmartScene(final long id, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Deletes by id only, and the cached lists in SceneDataManager are left as they
                // are.
                boolean result = sceneApi.deleteSmartScene(id, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 重命名
     */
    public void renameScene(final long sceneId, final String name, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The new name is forwarded unchanged, empty or null included.
                boolean result = sceneApi.setSceneName(sceneId, name, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 根据id删除自动化
     */
    public void removeSceneById(final long id, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Calls removeAutomation, which is a separate service operation from the
                // deleteSmartScene call used by deleteSmartScene.
                boolean result = sceneApi.removeAutomation(id, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 操作设备
     */
    public void sendDeviceAction(final String deviceId, final String category, final long timestamp, final String[] functions, final HashMap param, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The service receives category first and deviceId second, the reverse of this
                // method's parameter order, plus the fixed string "1". functions and the raw
                // HashMap param are passed through unchanged.
                boolean result = sceneApi.invokeDeviceAction(category, deviceId, "1", functions, param, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 自动化获取-设备支持的操作
     */
    public void getDeviceAction(final String appId, final String nodeId, final String productId, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // appId, nodeId and productId go through in the same order here as in
                // getDeviceLinkageLimit and getDeviceTrigger.
                GetDeviceActionInfo result = sceneApi.getDeviceAction(appId, nodeId, productId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 获取联动限制
     */
    public void getDeviceLinkageLimit(final String appId, final String nodeId, final String productId, final int amount, final int maxAmount, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // amount and maxAmount are not checked here, so negative values, or an amount
                // above maxAmount, reach the service as given.
                DeviceAutomationLinkageLimitInfo result = sceneApi.getLinkageLimit(appId, nodeId, productId, amount, maxAmount, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 获取设备支持的触发条件
     */
    public void getDeviceTrigger(final String appId, final String nodeId, final String productId, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // If the service returns null, obj is null, since the message is sent whatever the
                // result.
                GetDeviceTriggerInfo result = sceneApi.getDeviceTrigger(appId, nodeId, productId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 查询群控资源
     */
    public void getMixtureScenes(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sends no filter arguments, whereas getMixtureSceneInfo adds type, keyWord and
                // id; both reply with a GetMixtureSenceInfo.
                GetMixtureSenceInfo result = sceneApi.getMixtureScene(15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * 按照id获取群控资源
     */
    public void getMixtureSceneInfo(final String type, final String keyWord, final String id, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // type, keyWord and id are all strings forwarded in this order without any check.
                GetMixtureSenceInfo result = sceneApi.getMixtureSceneByKey(type, keyWord, id, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * 智能设备查询
     */
    public void getSmartDevice(final int categoryType, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // categoryType is passed unchanged, and the reply is a SmartDeviceInfo object.
                SmartDeviceInfo result = sceneApi.getSmartDevice(categoryType, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }
}
