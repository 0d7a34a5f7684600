// Stand-in for the chat SDK's checked exception (com.easemob.exceptions.EaseMobException).
package com.easemob.exceptions;

/**
 * Thrown by the chat stand-in's roster and group calls when they cannot be served.
 */
public class EaseMobException extends Exception {

    public EaseMobException() {
        super();
    }

    public EaseMobException(String message) {
        super(message);
    }
}
