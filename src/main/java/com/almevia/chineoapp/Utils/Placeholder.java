/*
 * An empty package-private class with no members or behaviour.
 */
package com.almevia.chineoapp.Utils;

class Placeholder {
}
