package fr.bridevio.app;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int flyer_01 = 2131165264;
    public static int flyer_02 = 2131165265;
    public static int flyer_03 = 2131165266;
    public static int flyer_04 = 2131165267;
    public static int flyer_05 = 2131165268;
    public static int flyer_06 = 2131165269;
    public static int flyer_07 = 2131165270;
    public static int flyer_08 = 2131165271;
    public static int flyer_09 = 2131165272;
    public static int flyer_10 = 2131165273;
    public static int flyer_11 = 2131165274;
    public static int flyer_12 = 2131165275;
    public static int flyer_13 = 2131165276;
    public static int flyer_14 = 2131165277;
    public static int logo = 2131165284;
  }

  public static final class string {
    private string() {
    }

    public static int app_name = 2131558401;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_Bridevio = 2131623981;
  }
}
