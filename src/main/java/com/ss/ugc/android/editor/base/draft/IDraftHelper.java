/*
 * Contract for storing DraftItem objects: an init that may throw IOException, save, delete and
 * lookup by id, loading them into a map or list, and a flush.
 */
package com.ss.ugc.android.editor.base.draft;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;

@Metadata
public interface IDraftHelper {

    void onInitDraft() throws IOException;

    void onDeleteDraft(String draftId);

    void onSaveDraft(DraftItem draftItem);

    HashMap<String, DraftItem> onLoadDrafts();

    DraftItem onGetDraftById(String draftId);

    ArrayList<DraftItem> onGetDrafts();

    void onFlush();
}
