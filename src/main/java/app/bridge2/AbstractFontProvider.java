/*
 * Abstract Provider base that declares no members of its own.
 */
package app.bridge2;

import app.core.Provider;

public abstract class AbstractFontProvider implements Provider {
}
