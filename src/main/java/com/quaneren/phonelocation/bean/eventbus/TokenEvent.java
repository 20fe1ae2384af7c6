/*
 * Empty marker that HttpUtils posts whenever a response has the invalid-token code.
 */
package com.quaneren.phonelocation.bean.eventbus;

public class TokenEvent {
}
