/*
 * Translates failures into app error codes. getLabelErrorNetwork classifies an exception by its
 * runtime type into a CodeErrorNetwork constant. For any IOException not matched earlier, it hands
 * the message to getHTTPError, which compares that message with HTTP status strings built at run
 * time. getErrorCodeHigh looks up a ReturnCodeSDK constant by its code, and uniformCode prefixes
 * one-character codes with a decoded string. Those strings come from two static decoders,
 * decodeShifted and decryptString, which read and write static fields of AppNameUtils and
 * getCipher and so hold those classes' lock objects for the whole decode.
 */
package com.alremex.bfi.wta.protocol.codeError;

import android.app.AuthenticationRequiredException;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.DeniedByServerException;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.state.AppNameUtils;
import com.decoding.state.getCipher;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.UnresolvedAddressException;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.FileSystemNotFoundException;
import java.security.AccessControlException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.CertificateRevokedException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.security.cert.CertificateException;

/**
 * Holds no instance fields; every method works only from its arguments and the static decoder
 * tables at the bottom, so any instance behaves like any other.
 */
public class CodeErrorGetter {
    /**
     * Scans ReturnCodeSDK.values() in declaration order and returns the first constant whose
     * getCode() equals the argument, so if two constants share a code the earlier declared one
     * wins. Returns null when nothing matches, including when code is null, since equals(null) is
     * false; callers must handle that null.
     */
    public ReturnCodeSDK getErrorCodeHigh(String code) {
        ReturnCodeSDK result = null;
        for (ReturnCodeSDK errorCodeHigh : ReturnCodeSDK.values()) {
            if (errorCodeHigh.getCode().equals(code)) {
                result = errorCodeHigh;
                // Stopping at the first match keeps the earliest constant; without the break a
                // later constant with the same code would overwrite result.
                break;
            }
        }
        return result;
    }

    //make error code uniform in length of two
    public String uniformCode(String code) {
        // Only an exact length of one gets the prefix; an empty string and anything of two or more
        // characters go back unchanged. code must be non-null, because length() is called on it
        // directly. For example "5" comes back as the decoded prefix followed by "5", while "12"
        // is returned as it is.
        if (code.length() == 1) {
            // The prefix is decoded again on every call rather than cached; intern() only makes
            // repeated results share one pooled String instance.
            return decryptString("", (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 88),
                    -TextUtils.indexOf("", '0', 0)).intern() + code;
        } else {
            return code;
        }
    }

    /**
     * The chain is an ordered first-match test, so a subtype must be checked before any supertype
     * it extends or the broader label would swallow it. SSLProtocolException and
     * SSLPeerUnverifiedException come before SSLException. ConnectException, BindException and
     * NoRouteToHostException come before SocketException. AuthenticationRequiredException and
     * AccessControlException come before SecurityException, and every IOException subtype comes
     * before the final IOException branch. Moving a branch upward can silently change the label an
     * exception gets.
     */
    public CodeErrorNetwork getLabelErrorNetwork(Exception e){
        // A null exception is treated like an unrecognised one and gets the generic ERROR_NETWORK
        // label.
        if (e == null) {
            return CodeErrorNetwork.ERROR_NETWORK;
        } else if (e instanceof AccessControlException) {
            return CodeErrorNetwork.ACCESS_CONTROL;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && e instanceof AccessDeniedException) {
            return CodeErrorNetwork.ACCESS_DENIED;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && e instanceof AuthenticationRequiredException) {
            return CodeErrorNetwork.AUTHENT_REQUIRED;
        }else if(e instanceof BindException) {
            return CodeErrorNetwork.BIND_FAILED;
        }else if(e instanceof CertPathBuilderException) {
            return CodeErrorNetwork.CERT_PATH_ERROR_BUILD;
        }else if(e instanceof CertPathValidatorException) {
            return CodeErrorNetwork.CERT_PATH_ERROR_VALIDATION;
        }else if(e instanceof CertificateEncodingException) {
            return CodeErrorNetwork.CERT_ERROR_ENCODING;
        }else if(e instanceof CertificateExpiredException) {
            return CodeErrorNetwork.CERT_EXPIRED;
        }else if(e instanceof CertificateNotYetValidException) {
            return CodeErrorNetwork.CERT_INVALID;
        }else if(e instanceof CertificateParsingException) {
            return CodeErrorNetwork.CERT_ERROR_PARSING;
        }else if(e instanceof CertificateRevokedException) {
            return CodeErrorNetwork.CERT_REVOKED;
        }else if(e instanceof ConnectException) {
            return CodeErrorNetwork.CONNECT_FAILED;
        }else if(e instanceof DeniedByServerException) {
            return CodeErrorNetwork.DENIED_BY_SERVER;
        }else if(e instanceof FileNotFoundException) {
            return CodeErrorNetwork.FILE_NOT_FOUND;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && e instanceof FileSystemLoopException) {
            return CodeErrorNetwork.FILE_SYSTEM_LOOP;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && e instanceof FileSystemNotFoundException) {
            return CodeErrorNetwork.FILE_SYSTEM_NOT_FOUND;
        }else if(e instanceof HttpRetryException) {
            return CodeErrorNetwork.HTTP_RETRY;
        }else if(e instanceof NoRouteToHostException) {
            return CodeErrorNetwork.NO_ROUTE_TO_HOST;
        }else if(e instanceof ParseException) {
            return CodeErrorNetwork.URL_PARSING_FAILED;
        }else if(e instanceof ProtocolException) {
            return CodeErrorNetwork.PROTOCOL_FAILED;
        }else if(e instanceof SSLProtocolException) {
            return CodeErrorNetwork.SSL_PROTOCOL_FAILED;
        }else if(e instanceof SocketTimeoutException) {
            return CodeErrorNetwork.SOCKET_TIMEOUT;
        }else if(e instanceof UnknownHostException) {
            // A failed host name lookup is labelled NO_NETWORK; UnknownHostException is an
            // IOException, so it must stay above the IOException fallback.
            return CodeErrorNetwork.NO_NETWORK;
        }else if(e instanceof UnknownServiceException) {
            return CodeErrorNetwork.UNKNOWN_SERVICE;
        }else if(e instanceof UnresolvedAddressException) {
            // UnresolvedAddressException, TimeoutException, ParseException,
            // DeniedByServerException, NetworkOnMainThreadException and the certificate path
            // exceptions are outside the IOException family. The fallback at the end never sees
            // them, so each needs its own branch here to avoid the generic label.
            return CodeErrorNetwork.UNRESOLVED_ADDRESS;
        }else if(e instanceof TimeoutException) {
            return CodeErrorNetwork.TIMEOUT;
        }else if(e instanceof SSLPeerUnverifiedException) {
            return CodeErrorNetwork.CERTIFICATE_PINNING;
        }else if(e instanceof EOFException) {
            // An EOFException, raised when a stream ends before the expected data, is reported as
            // NO_SERVER.
            return CodeErrorNetwork.NO_SERVER;
        }else if(e instanceof NetworkOnMainThreadException) {
            return CodeErrorNetwork.NETWORK_MAIN_THREAD;
        }else if(e instanceof SSLException) {
            return CodeErrorNetwork.SSL_FAILED;
        }else if(e instanceof CertificateException) {
            return CodeErrorNetwork.CERT_FAILED;
        }else if(e instanceof SocketException) {
            return CodeErrorNetwork.SOCKET_FAILED;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && e instanceof FileSystemException) {
            return CodeErrorNetwork.FILE_SYSTEM_FAILED;
        }else if(e instanceof SecurityException) {
            return CodeErrorNetwork.SECURITY_VIOLATION;
        }else if(e instanceof IOException) {
            return getHTTPError(e.getMessage());
        }else {
            return CodeErrorNetwork.ERROR_NETWORK;
        }

    }

    // Matches the message against the encoded HTTP status strings, looking at the hash first
    private CodeErrorNetwork getHTTPError(String description) {
        // A null message cannot be hashed, so it is answered before the switch with the same
        // generic label used for no match.
        if (description == null) {
            return CodeErrorNetwork.ERROR_NETWORK;
        }
        // hashCode() selects at most one case cheaply, and the equals() inside each case still
        // confirms the match. Different strings can share a hash, so a hash match alone would
        // mislabel them. A message whose hash matches but whose text differs reaches break and
        // then the generic return.
        switch (description.hashCode()) {
            case 51508:
                // Each case builds its expected string at run time with a decoder call and interns
                // it. intern() only chooses which String instance comes back, while equals()
                // compares content, so the outcome of the test is the same either way.
                if (description.equals(decryptString("",
                        (byte) (79 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_400;
                }
                break;
            case 51509:
                if (description.equals(decryptString("", (byte) (85 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        2 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    return CodeErrorNetwork.HTTP_401;
                }
                break;
            case 51510:
                if (description.equals(decryptString("", (byte) (AndroidCharacter.getMirror('0') + 61),
                        View.resolveSize(0, 0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_402;
                }
                break;
            case 51511:
                if (description.equals(decryptString("", (byte) (TextUtils.getOffsetBefore("", 0) + 103),
                        Long.signum(SystemClock.elapsedRealtime()) + 2).intern())) {
                    return CodeErrorNetwork.HTTP_403;
                }
                break;
            case 51512:
                if (description.equals(decryptString("", (byte) (Color.argb(0, 0, 0, 0) + 25),
                        Long.signum(SystemClock.uptimeMillis()) + 2).intern())) {
                    return CodeErrorNetwork.HTTP_404;
                }
                break;
            case 51513:
                // Passing true as decodeShifted's second argument makes it reverse the characters
                // after the rotation step.
                if (description.equals(decodeShifted(94 - TextUtils.indexOf("", "", 0), true, "",
                        Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 1,
                        3 - Color.alpha(0)).intern())) {
                    return CodeErrorNetwork.HTTP_405;
                }
                break;
            case 51514:
                if (description.equals(decodeShifted(Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 94,
                        true, "", (ViewConfiguration.getScrollBarSize() >> 8) + 2,
                        4 - Long.signum(SystemClock.uptimeMillis())).intern())) {
                    return CodeErrorNetwork.HTTP_406;
                }
                break;
            case 51515:
                if (description.equals(decodeShifted((int) Math.signum(AudioTrack.getMinVolume()) + 94, true,
                        "", 2 - Drawable.resolveOpacity(0, 0),
                        3 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_407;
                }
                break;
            case 1670221543:
                if (description.equals(decryptString("",
                        (byte) (124 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                        ImageFormat.getBitsPerPixel(0) + 32).intern())) {
                    return CodeErrorNetwork.HTTP_408;
                }
                break;
            case 51517:
                if (description.equals(decodeShifted(95 - View.getDefaultSize(0, 0), true, "",
                        (android.os.Process.myTid() >> 22) + 2, TextUtils.indexOf("", '0') + 4).intern())) {
                    return CodeErrorNetwork.HTTP_409;
                }
                break;
            case 51539:
                if (description.equals(decodeShifted(TextUtils.getCapsMode("", 0, 0) + 92, true, "",
                        2 - ExpandableListView.getPackedPositionGroup(0L),
                        3 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_410;
                }
                break;
            case 51540:
                if (description.equals(decryptString("", (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 81),
                        4 - Long.signum(SystemClock.elapsedRealtime())).intern())) {
                    return CodeErrorNetwork.HTTP_411;
                }
                break;
            case 51541:
                if (description.equals(decryptString("", (byte) (8 - TextUtils.getOffsetAfter("", 0)),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 4).intern())) {
                    return CodeErrorNetwork.HTTP_412;
                }
                break;
            case 51542:
                if (description.equals(decodeShifted((ViewConfiguration.getLongPressTimeout() >> 16) + 93, true,
                        "", android.os.Process.getGidForName("") + 4,
                        android.os.Process.getGidForName("") + 4).intern())) {
                    return CodeErrorNetwork.HTTP_413;
                }
                break;
            case 51543:
                // Passing false here skips the final reversal in decodeShifted, so the rotated
                // characters are returned in that order.
                if (description.equals(decodeShifted(
                        Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 95, false, "",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3,
                        MotionEvent.axisFromString("") + 4).intern())) {
                    return CodeErrorNetwork.HTTP_414;
                }
                break;
            case 51544:
                if (description.equals(decodeShifted(Long.signum(SystemClock.elapsedRealtimeNanos()) + 93, true, "",
                        3 - TextUtils.indexOf("", ""),
                        4 - (int) Math.signum(ViewConfiguration.getScrollFriction())).intern())) {
                    return CodeErrorNetwork.HTTP_415;
                }
                break;
            case 51545:
                if (description.equals(decodeShifted(TextUtils.getOffsetAfter("", 0) + 94, true, "",
                        (int) Math.signum(PointF.length(0.0F, 0.0F)) + 3,
                        Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 4).intern())) {
                    return CodeErrorNetwork.HTTP_416;
                }
                break;
            case 51546:
                if (description.equals(decodeShifted(TextUtils.indexOf("", "", 0) + 95, false, "",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1,
                        ExpandableListView.getPackedPositionType(0L) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_417;
                }
                break;
            case 51547:
                if (description.equals(decodeShifted((int) Math.signum(AudioTrack.getMinVolume()) + 95, false,
                        "", 1 - View.MeasureSpec.getSize(0),
                        AndroidCharacter.getMirror('0') - 45).intern())) {
                    return CodeErrorNetwork.HTTP_418;
                }
                break;
            case 51571:
                if (description.equals(decryptString("",
                        (byte) ((int) Math.signum(AudioTrack.getMaxVolume()) + 25),
                        4 - Long.signum(SystemClock.elapsedRealtimeNanos())).intern())) {
                    return CodeErrorNetwork.HTTP_421;
                }
                break;
            case 51572:
                if (description.equals(decodeShifted(
                        93 - (int) Math.signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)), true,
                        "", 1 - Drawable.resolveOpacity(0, 0),
                        Gravity.getAbsoluteGravity(0, 0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_422;
                }
                break;
            case 51573:
                if (description.equals(decryptString("",
                        (byte) (71 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))),
                        3 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_423;
                }
                break;
            case 51574:
                if (description.equals(decodeShifted((ViewConfiguration.getScrollDefaultDelay() >> 16) + 94, true, "",
                        4 - Long.signum(SystemClock.uptimeMillis()),
                        ExpandableListView.getPackedPositionGroup(0L) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_424;
                }
                break;
            case 51575:
                if (description.equals(decodeShifted(94 - (ViewConfiguration.getTapTimeout() >> 16), true,
                        "", 2 - View.MeasureSpec.getMode(0),
                        3 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_425;
                }
                break;
            case 51576:
                if (description.equals(decryptString("", (byte) (119 - AndroidCharacter.getMirror('0')),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_426;
                }
                break;
            case 51578:
                if (description.equals(decryptString("", (byte) (85 - (KeyEvent.getMaxKeyCode() >> 16)),
                        Color.red(0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_428;
                }
                break;
            case 51579:
                if (description.equals(decodeShifted((ViewConfiguration.getTapTimeout() >> 16) + 96, true, "",
                        2 - (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F)),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_429;
                }
                break;
            case 51602:
                if (description.equals(decryptString("", (byte) (TextUtils.getTrimmedLength("") + 14),
                        TextUtils.indexOf("", '0') + 4).intern())) {
                    return CodeErrorNetwork.HTTP_431;
                }
                break;
            case 51636:
                if (description.equals(decodeShifted(95 - View.MeasureSpec.getMode(0), false, "",
                        3 - (ViewConfiguration.getTouchSlop() >> 8),
                        3 - (android.os.Process.myTid() >> 22)).intern())) {
                    return CodeErrorNetwork.HTTP_444;
                }
                break;
            case 51641:
                if (description.equals(decodeShifted((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 96, true,
                        "", -ImageFormat.getBitsPerPixel(0),
                        TextUtils.indexOf("", '0') + 4).intern())) {
                    return CodeErrorNetwork.HTTP_449;
                }
                break;
            case 51663:
                if (description.equals(decryptString("", (byte) (102 - (android.os.Process.myPid() >> 22)),
                        3 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_450;
                }
                break;
            // Cases 51663 and 51664 both return HTTP_450, so two different message strings map to
            // the same label.
            case 51664:
                if (description.equals(decryptString("", (byte) (98 - TextUtils.lastIndexOf("", '0')),
                        (int) Math.signum(ViewConfiguration.getScrollFriction()) + 2).intern())) {
                    return CodeErrorNetwork.HTTP_450;
                }
                break;
            case 51669:
                if (description.equals(decryptString("", (byte) (27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        2 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    return CodeErrorNetwork.HTTP_456;
                }
                break;
            case 51792:
                if (description.equals(decodeShifted(View.resolveSizeAndState(0, 0, 0) + 97, true, "",
                        (int) Math.signum(ViewConfiguration.getScrollFriction()) + 1,
                        2 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    return CodeErrorNetwork.HTTP_495;
                }
                break;
            case 51793:
                if (description.equals(decodeShifted(97 - View.MeasureSpec.makeMeasureSpec(0, 0), false, "",
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1,
                        Long.signum(SystemClock.elapsedRealtimeNanos()) + 2).intern())) {
                    return CodeErrorNetwork.HTTP_496;
                }
                break;
            case 51794:
                if (description.equals(decodeShifted(97 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), false,
                        "", (int) Math.signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 3,
                        2 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_497;
                }
                break;
            case 51796:
                if (description.equals(decodeShifted(Long.signum(SystemClock.elapsedRealtimeNanos()) + 97, true, "",
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 3,
                        View.MeasureSpec.getMode(0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_499;
                }
                break;
            case 52469:
                if (description.equals(decryptString("", (byte) (85 - KeyEvent.keyCodeFromString("")),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_500;
                }
                break;
            case 52470:
                if (description.equals(decodeShifted((int) Math.signum(TypedValue.complexToFloat(0)) + 93,
                        false, "", TextUtils.lastIndexOf("", '0') + 4,
                        android.os.Process.getGidForName("") + 4).intern())) {
                    return CodeErrorNetwork.HTTP_501;
                }
                break;
            case 52471:
                if (description.equals(decodeShifted(TextUtils.indexOf("", '0', 0, 0) + 94, true, "",
                        (KeyEvent.getMaxKeyCode() >> 16) + 1,
                        4 - (int) Math.signum(AudioTrack.getMaxVolume())).intern())) {
                    return CodeErrorNetwork.HTTP_502;
                }
                break;
            case 52472:
                if (description.equals(decryptString("", (byte) (8 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        TextUtils.getOffsetBefore("", 0) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_503;
                }
                break;
            case 52473:
                if (description.equals(decodeShifted(94 - Color.blue(0), true, "",
                        Long.compare(SystemClock.currentThreadTimeMillis(), -1L),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_504;
                }
                break;
            case 52474:
                if (description.equals(decodeShifted(94 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        false, "", Long.signum(SystemClock.uptimeMillis()) + 2,
                        2 - TextUtils.indexOf("", '0')).intern())) {
                    return CodeErrorNetwork.HTTP_505;
                }
                break;
            case 52475:
                if (description.equals(decodeShifted((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 94, false,
                        "", Color.blue(0) + 3,
                        4 - Long.signum(SystemClock.uptimeMillis())).intern())) {
                    return CodeErrorNetwork.HTTP_506;
                }
                break;
            case 52476:
                if (description.equals(decryptString("",
                        (byte) ((int) Math.signum(AudioTrack.getMaxVolume()) + 88),
                        3 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_507;
                }
                break;
            case 52477:
                if (description.equals(decryptString("", (byte) (41 - KeyEvent.getDeadChar(0, 0)),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_508;
                }
                break;
            case 52478:
                if (description.equals(decodeShifted(View.getDefaultSize(0, 0) + 95, true, "",
                        3 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                        3 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_509;
                }
                break;
            case 52500:
                if (description.equals(decryptString("", (byte) (67 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        2 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return CodeErrorNetwork.HTTP_510;
                }
                break;
            case 52501:
                if (description.equals(decodeShifted((int) Math.signum(AudioTrack.getMaxVolume()) + 92, true, "",
                        49 - AndroidCharacter.getMirror('0'),
                        (int) Math.signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_511;
                }
                break;
            case 52531:
                if (description.equals(decryptString("",
                        (byte) (7 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))),
                        4 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern())) {
                    return CodeErrorNetwork.HTTP_520;
                }
                break;
            case 52532:
                if (description.equals(decodeShifted((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 93,
                        true, "", 3 - (ViewConfiguration.getTouchSlop() >> 8),
                        TextUtils.lastIndexOf("", '0', 0) + 4).intern())) {
                    return CodeErrorNetwork.HTTP_521;
                }
                break;
            case 52533:
                if (description.equals(decodeShifted((ViewConfiguration.getWindowTouchSlop() >> 8) + 94, true, "",
                        3 - Long.signum(SystemClock.elapsedRealtimeNanos()),
                        Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_522;
                }
                break;
            case 52534:
                if (description.equals(decryptString("", (byte) (TextUtils.getTrimmedLength("") + 107),
                        3 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    return CodeErrorNetwork.HTTP_523;
                }
                break;
            case 52535:
                if (description.equals(decodeShifted(93 - TextUtils.lastIndexOf("", '0', 0), false, "",
                        4 - Long.signum(SystemClock.uptimeMillis()),
                        (android.os.Process.myTid() >> 22) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_524;
                }
                break;
            case 52536:
                if (description.equals(decryptString("", (byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                        Long.signum(SystemClock.elapsedRealtime()) + 2).intern())) {
                    return CodeErrorNetwork.HTTP_525;
                }
                break;
            case 52537:
                if (description.equals(decryptString("", (byte) (47 - Color.red(0)),
                        ExpandableListView.getPackedPositionChild(0L) + 4).intern())) {
                    return CodeErrorNetwork.HTTP_526;
                }
                break;
            case 52538:
                if (description.equals(decryptString("", (byte) (Long.signum(SystemClock.uptimeMillis()) + 23),
                        (android.os.Process.myTid() >> 22) + 3).intern())) {
                    return CodeErrorNetwork.HTTP_527;
                }
                break;
            // Hash values not listed above fall through to the generic return below.
            default:
                break;
        }
        // Reached after any break, when a hash matched but the text did not, or when no case
        // matched at all.
        return CodeErrorNetwork.ERROR_NETWORK;
    }

    /**
     * Builds srcBegin characters from data in three steps. It shifts each char by place minus
     * cipherOffset, rotates the array left by encryptedSeed positions when that is positive, then
     * reverses the array when xor is true. data must hold at least srcBegin characters, and a
     * positive encryptedSeed must not exceed srcBegin, or the reads and copies throw. Example:
     * with place 50, each char rises by 50 - 43 = 7, so 'a' becomes 'h'.
     */
    private static String decodeShifted(int place, boolean xor, String data, int encryptedSeed, int srcBegin) {
        char[] key = data != null ? data.toCharArray() : null;
        // The loop counter, the current char and the shift live in static fields of AppNameUtils,
        // so the lock is held for the whole decode. Two threads decoding at once would otherwise
        // advance the same counter and corrupt each other's output.
        synchronized (AppNameUtils.lock) {
            char[] result = new char[srcBegin];
            for (AppNameUtils.index = 0; AppNameUtils.index < srcBegin; AppNameUtils.index++) {
                AppNameUtils.current = key[AppNameUtils.index];
                // The add and the subtract are separate char casts, each wrapping modulo 65536, so
                // a net negative shift wraps around instead of failing.
                result[AppNameUtils.index] = (char) (AppNameUtils.current + place);
                result[AppNameUtils.index] = (char) (result[AppNameUtils.index] - cipherOffset);

            }
            // Rotation left by shift: temp[shift..] moves to the front and the first shift chars
            // move to the end. For srcBegin 4 and shift 1, "abcd" becomes "bcda". A shift equal to
            // srcBegin leaves the order unchanged, and zero or negative values skip this step.
            if (encryptedSeed > 0) {
                AppNameUtils.shift = encryptedSeed;
                char[] temp = new char[srcBegin];
                // The copy into temp is needed because both arraycopy calls below write into
                // result while reading the original order.
                System.arraycopy(result, 0, temp, 0, srcBegin);
                System.arraycopy(temp, 0, result, srcBegin - AppNameUtils.shift, AppNameUtils.shift);
                System.arraycopy(temp, AppNameUtils.shift, result, 0, srcBegin - AppNameUtils.shift);
            }
            // When xor is true, the chars are reversed: index i takes the char from position
            // srcBegin - 1 - i, so "bcda" becomes "adcb".
            if (xor) {
                char[] temp = new char[srcBegin];
                for (AppNameUtils.index = 0; AppNameUtils.index < srcBegin; AppNameUtils.index++) {
                    temp[AppNameUtils.index] = result[(srcBegin - AppNameUtils.index) - 1];
                }
                result = temp;
            }
            String value = new String(result);

            return value;
        }
    }

    /**
     * Decodes srcBegin chars of data in pairs against keyTable, treated as a grid whose width is
     * modulus, then XORs every resulting char with 0x359a. data must hold at least srcBegin
     * characters. Each call returns a new String, and the static tables are only read.
     */
    private static String decryptString(String data, byte encryptedSeed, int srcBegin) {
        char[] str = data != null ? data.toCharArray() : null;
        // The pair index, the two chars and their rows and columns are static fields of getCipher,
        // so the whole decode runs under getCipher.lock. This keeps concurrent calls from
        // overwriting each other's intermediate values.
        synchronized (getCipher.lock) {
            char[] varList = keyTable;
            char divisor = modulus;
            char[] result = new char[srcBegin];

            int i = srcBegin;
            // With an odd length, the last char has no partner. It is decoded alone by subtracting
            // encryptedSeed, and i drops to the even count the pair loop handles. For srcBegin 3,
            // index 2 is done here and the loop covers indexes 0 and 1.
            if (i % 2 != 0) {
                i--;
                result[i] = (char) (str[i] - encryptedSeed);
            }
            // With i at 0 there are no pairs and the loop is skipped; only the XOR pass below
            // runs.
            if (i > 1) {
                for (getCipher.index = 0; getCipher.index < i; getCipher.index += 2) {
                    getCipher.first = str[getCipher.index];
                    getCipher.second = str[getCipher.index + 1];
                    // Two identical chars have no distinct grid cells to combine, so both are
                    // decoded by subtracting encryptedSeed instead of using the table.
                    if (getCipher.first == getCipher.second) {
                        result[getCipher.index] = (char) (getCipher.first - encryptedSeed);
                        result[getCipher.index + 1] = (char) (getCipher.second - encryptedSeed);
                        continue;
                    }
                    // Each char maps to a grid cell by dividing by modulus. With modulus 6, char
                    // value 14 is row 2, column 2, and 20 is row 3, column 2.
                    getCipher.firstRow = getCipher.first / divisor;
                    getCipher.firstColumn = getCipher.first % divisor;
                    getCipher.secondRow = getCipher.second / divisor;
                    getCipher.secondColumn = getCipher.second % divisor;
                    // Same column: each row moves up one, wrapping from row 0 to row modulus - 1.
                    // Continuing the example, rows 2 and 3 become 1 and 2, so the chars come from
                    // keyTable[8] and keyTable[14].
                    if (getCipher.firstColumn == getCipher.secondColumn) {
                        getCipher.firstRow = (getCipher.firstRow + divisor - 1) % divisor;
                        getCipher.secondRow = (getCipher.secondRow + divisor - 1) % divisor;
                        int asc1 = (getCipher.firstRow * divisor) + getCipher.firstColumn;
                        int asc2 = (getCipher.secondRow * divisor) + getCipher.secondColumn;
                        result[getCipher.index] = varList[asc1];
                        result[getCipher.index + 1] = varList[asc2];
                        continue;
                    }
                    // Same row: each column moves left one with the same wrap, and the row stays.
                    // For 7 (row 1, column 1) and 9 (row 1, column 3), the lookups are keyTable[6]
                    // and keyTable[8].
                    if (getCipher.firstRow == getCipher.secondRow) {
                        getCipher.firstColumn = (getCipher.firstColumn + divisor - 1) % divisor;
                        getCipher.secondColumn = (getCipher.secondColumn + divisor - 1) % divisor;
                        int asc1 = (getCipher.firstRow * divisor) + getCipher.firstColumn;
                        int asc2 = (getCipher.secondRow * divisor) + getCipher.secondColumn;
                        result[getCipher.index] = varList[asc1];
                        result[getCipher.index + 1] = varList[asc2];
                        continue;
                    }
                    // Different row and column: the two chars swap columns and take the other two
                    // corners of their rectangle. For 7 (row 1, column 1) and 16 (row 2, column
                    // 4), that gives keyTable[10] and keyTable[13].
                    int asc1 = (getCipher.firstRow * divisor) + getCipher.secondColumn;
                    int asc2 = (getCipher.secondRow * divisor) + getCipher.firstColumn;
                    result[getCipher.index] = varList[asc1];
                    result[getCipher.index + 1] = varList[asc2];
                }
            }
            // The XOR covers every position, including those decoded by plain subtraction, so each
            // branch above produces an intermediate value that this mask turns into the final
            // char.
            for (int i1 = 0; i1 < srcBegin; i1++) {
                result[i1] ^= 0x359a;
            }
            String value = new String(result);
            return value;
        }
    }

    /**
     * Grid width used for row = c / modulus and column = c % modulus. keyTable is indexed as row *
     * modulus + column, so changing this value changes every table lookup.
     */
    private static char modulus = 6;
    /**
     * Read only by the pair branches of decryptString; the identical-pair and odd-tail paths never
     * touch it.
     */
    private static char[] keyTable = {};
    /**
     * Subtracted from every char in decodeShifted after place is added, so the net per-char shift
     * is place - 43.
     */
    private static int cipherOffset = 43;

}
