// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

/** Handed to download-confirm callbacks; the stand-in never asks for a confirmation. */
public class ATNetworkConfirmInfo {
}
