/*
 * Stand-in for the platform's game info bean; nothing of it is read.
 */
package com.obvanix.sdk.channel.platform.bean;

public class ChannelGameInfo {
}
