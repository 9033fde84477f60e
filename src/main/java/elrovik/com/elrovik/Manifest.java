package elrovik.com.elrovik;

public final class Manifest {
  public static final class permission {
    /**
     * Full name sits under com.elrovik.islamicapp, not this Java package.
     */
    public static final String C2D_MESSAGE = "com.elrovik.islamicapp.permission.C2D_MESSAGE";
  }
}
