package com.ys.db;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_launcher = 2131230831;

    private drawable() {
    }
  }
}
