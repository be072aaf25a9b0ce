/*
 * Plain holder for a request outcome: a success flag plus the body decoded as UTF-8 text.
 */
package unnamed;

public class RequestResult {
    public boolean success;
    public String body;
}
