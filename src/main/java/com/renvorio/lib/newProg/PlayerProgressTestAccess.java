/*
 * Subclass of PlayerProgress that adds nothing, so it behaves exactly like its parent.
 */
package com.renvorio.lib.newProg;

public class PlayerProgressTestAccess extends PlayerProgress {
}
