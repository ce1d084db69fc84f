package client;

/**
 * The call in progress, passed to every EventListener event.
 */
public class RealCall {
}
