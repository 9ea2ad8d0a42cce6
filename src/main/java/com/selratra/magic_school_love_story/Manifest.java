/*
 * Exposes the app's C2D_MESSAGE permission name as one string constant.
 */
package com.selratra.magic_school_love_story;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.selratra.magic_school_love_story.permission.C2D_MESSAGE";
  }
}
