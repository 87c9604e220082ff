package com.galrivo.cricket;

/**
 * The shared frame for screens whose data is in the code, so they have no network hook.
 */
public abstract class BaseNActivity extends HomeBaseActivity {
}
