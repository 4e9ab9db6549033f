/*
 * Callback contract whose two methods each pass one String payload.
 */
package com.vallevik.listeners;

public  interface  Communicator {
    void respond(String data);
    void actionSelected(String data);
}
