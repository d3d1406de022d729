package com.lannelor.led.on.off;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
