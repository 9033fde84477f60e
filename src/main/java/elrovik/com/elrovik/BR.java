/*
 * Declares one binding variable ID, _all, fixed at 0.
 */
package elrovik.com.elrovik;

public class BR {
  public static final int _all = 0;
}
