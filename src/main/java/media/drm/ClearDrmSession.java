/*
 * A DrmSession that does no work. It reports a fixed state of 1, is never open, and has no key
 * status or crypto config. It needs no secure decoder, and acquire and release are no-ops. It
 * returns the ClearKeySystem scheme UUID and the callback given at construction.
 */
package media.drm;

import media.core.ClearKeySystem;

import media.decoder.CryptoConfig;

import media.common.Assertions;

import java.util.Map;
import java.util.UUID;

public final class ClearDrmSession implements DrmSession {

  public final Callback callback;

  public ClearDrmSession(Callback callback) {
    this.callback = (Callback) Assertions.checkNotNull(callback);
  }

  @Override
  public int getState() {
    // The state is constant and is unaffected by acquire or release.
    return 1;
  }

  @Override
  public boolean isOpen() {
    return false;
  }

  @Override
  public Map queryKeyStatus() {
    return null;
  }

  @Override
  public CryptoConfig getCryptoConfig() {
    return null;
  }

  @Override
  public boolean requiresSecureDecoder(String mimeType) {
    return false;
  }

  @Override
  public void acquire(DrmEvents.SessionEventListener eventDispatcher) {
    // Do nothing.
  }

  @Override
  public void release(DrmEvents.SessionEventListener eventDispatcher) {
    // Do nothing.
  }

  @Override
  public UUID getSchemeUuid() {
    return ClearKeySystem.uuid;
  }

  @Override
  public Callback getCallback() {
    return callback;
  }

}
