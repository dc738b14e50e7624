package com.talvonex.hry.dao;

/**
 * Base of the screens that draw beneath a translucent status bar, which each screen sets itself.
 */
public abstract class BaseFramTranslationActivity extends BaseFramActivity {
}
