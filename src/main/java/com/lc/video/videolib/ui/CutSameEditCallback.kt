/*
 * Receives the crop chosen in the cover-editing screen and publishes it as the editor's image
 * cover. onEditEnd expands the two crop corners in CutSameData into four points and logs their
 * float form via Crop. It then posts the resulting ImageCoverInfo through the delegate context's
 * imageCoverInfo.postValue.
 */
package com.lc.video.videolib.ui

import android.graphics.PointF
import com.lc.video.videolib.utils.LogUtil
import com.ss.ugc.android.editor.core.api.video.ImageCoverInfo
import com.ss.ugc.android.editor.main.cover.CutSameEditActivity
import com.ss.ugc.android.editor.main.cover.imageCover.CutSameData
import com.ss.ugc.android.editor.main.cover.utils.Crop

/**
 * 剪辑封面获取数据回传调用
 */
class CutSameEditCallback(
    private val imagePath: String,
    private val delegate: EditorActivityDelegate
) : CutSameEditActivity.Callback {
    override fun onEditEnd(data: CutSameData?) {
        if (data == null) {
            LogUtil.log("imageCover----cover_album_pic_add  null")
            return
        }
        // LU fields act as the left-top corner and RD as the right-bottom one, and the other two
        // corners mix their coordinates: for example, LU (10,20) and RD (110,220) give left-bottom
        // (10,220) and right-top (110,20).
        val cropLeftTop = PointF(data.veTranslateLUX, data.veTranslateLUY)
        val cropLeftBottom = PointF(data.veTranslateLUX, data.veTranslateRDY)
        val cropRightTop = PointF(data.veTranslateRDX, data.veTranslateLUY)
        val cropRightBottom = PointF(data.veTranslateRDX, data.veTranslateRDY)
        val imageCoverInfo = ImageCoverInfo(
            imagePath,
            cropLeftTop,
            cropRightTop,
            cropLeftBottom,
            cropRightBottom
        )
        LogUtil.log("imageCover----" + Crop.create(
            imageCoverInfo.cropLeftTop,
            imageCoverInfo.cropRightTop,
            imageCoverInfo.cropLeftBottom,
            imageCoverInfo.cropRightBottom
        ).toFloatArray().contentToString())

        val nleEditorContext = delegate.nleEditorContext
        // The !! throws if the delegate has no editor context, so this callback must fire only
        // after that context is set.
        nleEditorContext!!.imageCoverInfo.postValue(imageCoverInfo)
    }
}
