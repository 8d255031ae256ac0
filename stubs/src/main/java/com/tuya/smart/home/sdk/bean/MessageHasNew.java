// Stand-in for the Tuya Home SDK's MessageHasNew: whether unread messages exist (the stand-in cloud keeps none).
package com.tuya.smart.home.sdk.bean;

public class MessageHasNew {
}
