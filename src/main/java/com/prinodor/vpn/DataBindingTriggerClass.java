package com.prinodor.vpn;

/**
 * Empty class that triggers the generation of the data binding components.
 */
public class DataBindingTriggerClass {
}
