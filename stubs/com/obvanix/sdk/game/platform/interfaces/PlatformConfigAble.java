/*
 * Stand-in for the platform SDK's config type; nothing of it is read.
 */
package com.obvanix.sdk.game.platform.interfaces;

public interface PlatformConfigAble {
}
