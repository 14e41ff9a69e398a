/* Stand-in for the Facebook SDK's FacebookException: an error reported to a FacebookCallback. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
