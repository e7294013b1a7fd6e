package tink.core;

import java.util.logging.Logger;

/** Holds the default parsing flag and creates the logger for this class. */
public final class LoggerHolder {

  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
    Logger.getLogger(LoggerHolder.class.getName());
  }
}
