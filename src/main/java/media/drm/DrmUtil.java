package media.drm;

import util.io.RequestExecutor;

import media.common.Utils;

import media.datasource.DataRequest;
import media.datasource.DrmSessionHelper;
import media.datasource.HttpResponseException;
import media.datasource.MediaDrmProvider;
import media.datasource.SessionRequest;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.os.Build;

import java.util.List;
import java.util.Map;

/** Utility methods for DRM. */
public abstract class DrmUtil {

  /**
   * Executes a request against {@code defaultUrl}, manually following up to five 307/308 redirects.
   *
   * @param mediaDrmProvider used to create the session helper.
   * @param defaultUrl The initial url of the request.
   * @param body The request body.
   * @param requestHeaders The request headers.
   * @return The response data.
   * @throws DrmRequestException If an error occurred executing the request.
   */
  public static byte[] executeRequest(
      MediaDrmProvider mediaDrmProvider,
      String defaultUrl,
      byte[] body,
      Map requestHeaders)
      throws DrmRequestException {
    // The helper is created once for the whole call, so the session id, status and provision
    // attempts reported on failure cover every redirect hop.
    DrmSessionHelper sessionHelper = new DrmSessionHelper(mediaDrmProvider);
    // The original request is kept and reported in DrmRequestException even after redirects change
    // the request being sent.
    DataRequest dataRequest =
        new DataRequest.Builder()
            .setUri(defaultUrl)
            .setHttpRequestHeaders(requestHeaders)
            .setMode(2)
            .setBody(body)
            .setFlags(1)
            .build();
    // Counts redirects already followed. getRedirectUrl stops at 5, so at most six requests are
    // sent.
    int manualRedirectCount = 0;
    try {
      DataRequest currentDataRequest = dataRequest;
      while (true) {
        // A new SessionRequest is made for each attempt because the finally block below releases
        // it.
        SessionRequest sessionRequest =
            new SessionRequest(sessionHelper, currentDataRequest);
        try {
          return RequestExecutor.execute(sessionRequest);
        } catch (HttpResponseException e) {
          // Null means the status was not 307/308, the limit was reached or there was no Location
          // header, and the HTTP error is rethrown.
          String redirectUrl = getRedirectUrl(e, manualRedirectCount);

          if (redirectUrl == null) {
            throw e;
          }
          manualRedirectCount++;
          // Only the URI changes; headers, body, mode and flags carry over to the redirected
          // request.
          currentDataRequest = currentDataRequest.toBuilder().setUri(redirectUrl).build();
        } finally {

          // Runs on success, redirect and failure, so no session request outlives its attempt.
          Utils.release(sessionRequest);
        }
      }
    } catch (Exception e) {
      // Any failure, including a rethrown HttpResponseException, is wrapped with the original
      // request and the helper's state.
      throw new DrmRequestException(
          dataRequest,
          sessionHelper.getSessionId(),
          sessionHelper.getStatus(),
          sessionHelper.getProvisionAttempts(),
          e);
    }
  }

  /**
   * Maps a DRM exception to an error code.
   *
   * @param throwable The exception that occurred.
   * @param otherErrorCode selects the code used when the exception type is not recognized; must be
   *     1, 2 or 3.
   * @return The error code.
   */
  public static int mapErrorCode(Throwable throwable, int otherErrorCode) {
    // State exceptions take their code from the diagnostic info, not from a fixed value.
    if (throwable instanceof MediaDrm.MediaDrmStateException) {
      String diagnosticsInfo =
              Utils.toDiagnosticString(
              ((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo());
      return Utils.toErrorCode(diagnosticsInfo);
    } else if (ResetCheck.isResetException(throwable)) {
      return 6006;
    } else if (throwable instanceof NotProvisionedException || isNotProvisionedError(throwable)) {
      return 6002;
    } else if (throwable instanceof DeniedByServerException) {
      return 6007;
    } else if (throwable instanceof UnsupportedDrmException) {
      return 6001;
    } else if (throwable instanceof SessionManager.SessionDataException) {
      return 6003;
    } else if (throwable instanceof KeyLoadTimeoutException) {
      return 6008;
    }

    // Reached only when no exception type above matched. For example, otherErrorCode 2 gives 6004,
    // and any value outside 1 to 3 throws.
    switch (otherErrorCode) {
      case 1:
        return 6006;
      case 2:
        return 6004;
      case 3:
        return 6002;
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * Returns the first Location value for a 307 or 308 response while fewer than five manual
   * redirects have been followed. Returns null for other codes, null headers or an empty Location
   * list.
   */
  public static String getRedirectUrl(
      HttpResponseException httpResponseException, int manualRedirectCount) {
    int responseCode = httpResponseException.responseCode;
    boolean manuallyRedirect =
        (responseCode == 307 || responseCode == 308) && manualRedirectCount < 5;
    if (!manuallyRedirect) {
      return null;
    }

    Map headerFields = httpResponseException.headers;
    if (headerFields != null) {
      // The lookup uses the exact key "Location", so a header map stored under another case finds
      // nothing.
      List locationHeaders = (List) headerFields.get("Location");
      if (locationHeaders != null && !locationHeaders.isEmpty()) {
        return (String) locationHeaders.get(0);
      }
    }
    return null;
  }

  /** Returns whether the exception is internally caused by NoSuchMethodError. */
  public static boolean isNotProvisionedError(Throwable error) {
    // On API 34 a failure to construct NotProvisionedException surfaces as NoSuchMethodError.
    if (Build.VERSION.SDK_INT != 34 || !(error instanceof NoSuchMethodError)) {
      return false;
    }
    return error.getMessage() != null
        && error
            .getMessage()
            .contains("Landroid/media/NotProvisionedException;.<init>(");
  }

  /** Returns whether the exception is a NoSuchMethodError raised while constructing ResourceBusyException. */
  public static boolean isResourceBusyError(Throwable error) {
    // Applies the same API 34-only check as isNotProvisionedError, here for the
    // ResourceBusyException constructor.
    if (Build.VERSION.SDK_INT != 34 || !(error instanceof NoSuchMethodError)) {
      return false;
    }
    return error.getMessage() != null
        && error
            .getMessage()
            .contains("Landroid/media/ResourceBusyException;.<init>(");
  }

  public abstract static class ResetCheck {
    public static boolean isResetException(Throwable throwable) {
      return throwable instanceof MediaDrmResetException;
    }
  }
}
