/*
 * Attaches an empty GuideCard and an empty GuideTip to the debug GuideManager's renderer when one
 * exists. With no renderer it binds nothing, and it reports success either way.
 */
package com.mm.android.easy4ip.init;

import android.app.Application;

import app.init.core.BaseInitializer;

import com.lc.debug.guide.GuideManager;
import com.lc.debug.guide.card.GuideCard;
import com.lc.debug.guide.card.GuideTip;
import com.lc.debug.guide.contract.GuideRenderer;

public class DebugGuideInit extends BaseInitializer {
    @Override
    protected boolean initLegacy(Application application) {

        GuideRenderer renderer = GuideManager.getInstance().getRenderer();

        if (renderer != null) {
            renderer.bindCard(new GuideCard() {
            });

            renderer.bindTip(new GuideTip() {
            });
        }
        return true;
    }

}
