/*
 * Runs one of three loaders on the owner off the UI thread, chosen by the type string. An optional
 * listener is called when the task starts and again when it ends.
 */
package com.mm.android.mine.localfile.task;

import android.os.AsyncTask;

import com.mm.android.mine.localfile.LocalFileManager;

public class ConvertTask extends AsyncTask<Integer, Integer, Integer> {

  private final LocalFileManager owner;

  private final TaskListener listener;

  private final String type;

  public ConvertTask(LocalFileManager owner, String type, TaskListener listener) {
    this.owner = owner;
    this.listener = listener;
    this.type = type;
  }

  @Override
  protected Integer doInBackground(Integer... params) {
    // "photo" loads images and "video" loads videos. Any other value falls back to a full refresh.
    if (type.equals("photo")) {
      owner.loadImages();
    } else if (type.equals("video")) {
      owner.loadVideos();
    } else {
      owner.refresh();
    }

    // The input parameters are ignored and the result is always null, so onPostExecute gets null.
    return null;
  }

  @Override
  protected void onPostExecute(Integer result) {
    if (listener != null) {
      listener.onTaskEnd();
    }
  }

  @Override
  protected void onPreExecute() {
    if (listener != null) {
      listener.onTaskStart();
    }
  }

  public interface TaskListener {
    void onTaskStart();

    void onTaskEnd();
  }
}
