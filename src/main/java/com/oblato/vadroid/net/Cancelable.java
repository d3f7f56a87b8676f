package com.oblato.vadroid.net;

/**
 * An object that might have to be canceled (as in the case of an un-finished Network request)
 */
@Deprecated
public interface Cancelable {
  void cancel();

  /**
   * Shared instance for callers with nothing to cancel; calling cancel does nothing.
   */
  Cancelable NO_OP = new Cancelable() {
    @Override
    public void cancel() {/*no-op*/}
  };
}
