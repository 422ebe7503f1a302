package com.pellanix.basecommonlib.dialog;

/**
 * The real-name gate before posting in the community; works as {@link RealAuthenticationNewDialog}
 * for the module of its "moduleCode" extra.
 */
public class RealAuthenticationPostDialog extends RealAuthenticationNewDialog {
}
