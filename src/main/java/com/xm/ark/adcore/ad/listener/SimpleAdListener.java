/*
 * Instantiable AdEventListener with every callback left empty.
 */
package com.xm.ark.adcore.ad.listener;

public class SimpleAdListener extends AdEventListener {
}
