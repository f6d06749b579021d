/*
 * Pairs a resource item with its download state and selection flag.
 */
package com.ss.ugc.android.editor.base.resource

data class ResourceModel(
    var resourceItem: ResourceItem,
    var downloadState: DownloadState = DownloadState.INIT,
    var isSelect: Boolean = false
)
