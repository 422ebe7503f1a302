package com.calsator.libs.event;

/**
 * EventBus2 的订阅者。实现类里名为 onCallEvent、只有一个参数的 public 方法接收该参数类型的事件。
 */
public interface EventListener {
}
