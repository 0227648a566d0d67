package com.ys.controller;

public final class R {
  private R() {
  }

  public static final class layout {
    public static int activity_main = 2131492892;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int cardfiveinch = 2131623939;

    public static int cardfiveinch_b = 2131623940;

    public static int cashfiveinch = 2131623941;

    public static int cashfiveinch_b = 2131623942;

    public static int ic_launcher = 2131623950;

    private mipmap() {
    }
  }
}
