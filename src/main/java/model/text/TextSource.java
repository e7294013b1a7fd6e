/*
 * Abstract text provider; each subclass decides what getText returns.
 */
package model.text;

public abstract class TextSource {
  public abstract String getText();
}
