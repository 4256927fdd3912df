/*
 * Carries no fields, so an instance holds nothing beyond its type.
 */
package com.zalnorel.aurumix.bean;

public class ExitMainPageBus {
}
