/*
 * Holds no data; the type itself is the only information carried.
 */
package com.seltalin.tudao.event;

public class GetTypeEvent {

}
