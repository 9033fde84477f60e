package elrovik.com.elrovik.interfaces;

/**
 * Interface for click events
 */
public interface FontInterface {
    /**
     * function to handle click events
     */
    void onClick(int position, int font_id);
}
