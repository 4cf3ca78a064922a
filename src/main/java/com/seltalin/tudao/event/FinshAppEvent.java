/*
 * Marker class with no state; its class alone identifies it.
 */
package com.seltalin.tudao.event;

public class FinshAppEvent {
}
