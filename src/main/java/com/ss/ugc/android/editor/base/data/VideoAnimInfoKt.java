/*
 * String keys "in", "out" and "group" for kinds of video animation, "none" as an id, and lower and
 * upper bounds on an animation's duration.
 */
package com.ss.ugc.android.editor.base.data;

import kotlin.Metadata;

@Metadata
public final class VideoAnimInfoKt {

   public static final String ANIM_GROUP = "group";

   public static final String ANIM_IN = "in";

   public static final String ANIM_OUT = "out";

   public static final String ID_NONE = "none";

   /**
    * The upper bound, 60000, is 600 times the lower bound of 100.
    */
   public static final long MAX_VIDEO_ANIM_DURATION = 60000;

   public static final long MIN_VIDEO_ANIM_DURATION = 100;
}
