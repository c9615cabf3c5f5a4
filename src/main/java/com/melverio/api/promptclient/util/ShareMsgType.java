/*
 * Tells ShareUtil how to word a message; Score puts it into the share_score string.
 */
package com.melverio.api.promptclient.util;

public enum ShareMsgType {
	Score
}
