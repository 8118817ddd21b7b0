/*
 * Holds a fixed set of public static LazyString constants. Each constant wraps an encoded text
 * that becomes a usable String only when a caller first reads it. A read through get() or
 * getValue() reaches decode, which first looks the instance up in the shared static decodedCache.
 * On a miss, decode passes the encoded text to Decoder.decode and stores the result it settles on.
 * Later reads of the same constant return the stored String without decoding again, and the
 * ConcurrentHashMap lets many threads share those stored entries.
 */
package com.talratia.otrf.strings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The class acts only as a static holder: it has no instance state, and callers use its fields
 * directly, for example StringTable.stringConst1.get(). The field references are final and never
 * change, but the String each one yields is produced only on its first read.
 */
public class StringTable {

     /**
      * The numbered constants start here and run in one sequence up to stringConst275. Each is an
      * independent LazyString, so reading one decodes only that one and adds just its own entry to
      * decodedCache. Adding a constant means adding another field of the same form. No registry or
      * index in the shown code needs updating, because lookup is by object reference, not by name
      * or number.
      */
     public static final LazyString stringConst1 = new LazyString("");

    public static final LazyString stringConst2 = new LazyString("");

    public static final LazyString stringConst3 = new LazyString("");

    public static final LazyString stringConst4 = new LazyString("");

    public static final LazyString stringConst5 = new LazyString("");

    public static final LazyString stringConst6 = new LazyString("");

    public static final LazyString stringConst7 = new LazyString("");

    public static final LazyString stringConst8 = new LazyString("");

    public static final LazyString stringConst9 = new LazyString("");

    public static final LazyString stringConst10 = new LazyString("");

    public static final LazyString stringConst11 = new LazyString("");

    public static final LazyString stringConst12 = new LazyString("");

    public static final LazyString stringConst13 = new LazyString("");

    public static final LazyString stringConst14 = new LazyString("");

    public static final LazyString stringConst15 = new LazyString("");

    public static final LazyString stringConst16 = new LazyString("");

    public static final LazyString stringConst17 = new LazyString("");

    public static final LazyString stringConst18 = new LazyString("");

    public static final LazyString stringConst19 = new LazyString("");

    public static final LazyString stringConst20 = new LazyString("");

    public static final LazyString stringConst21 = new LazyString("");

    public static final LazyString stringConst22 = new LazyString("");

    public static final LazyString stringConst23 = new LazyString("");

    public static final LazyString stringConst24 = new LazyString("");

    public static final LazyString stringConst25 = new LazyString("");

    public static final LazyString stringConst26 = new LazyString("");

    public static final LazyString stringConst27 = new LazyString("");

    public static final LazyString stringConst28 = new LazyString("");

    public static final LazyString stringConst29 = new LazyString("");

    public static final LazyString stringConst30 = new LazyString("");

    public static final LazyString stringConst31 = new LazyString("");

    public static final LazyString stringConst32 = new LazyString("");

    public static final LazyString stringConst33 = new LazyString("");

    public static final LazyString stringConst34 = new LazyString("");

    public static final LazyString stringConst35 = new LazyString("");

    public static final LazyString stringConst36 = new LazyString("");

    public static final LazyString stringConst37 = new LazyString("");

    public static final LazyString stringConst38 = new LazyString("");

    public static final LazyString stringConst39 = new LazyString("");

    public static final LazyString stringConst40 = new LazyString("");

    public static final LazyString stringConst41 = new LazyString("");

    public static final LazyString stringConst42 = new LazyString("");

    public static final LazyString stringConst43 = new LazyString("");

    public static final LazyString stringConst44 = new LazyString("");

    public static final LazyString stringConst45 = new LazyString("");

    public static final LazyString stringConst46 = new LazyString("");

    public static final LazyString stringConst47 = new LazyString("");

    public static final LazyString stringConst48 = new LazyString("");

    public static final LazyString stringConst49 = new LazyString("");

    public static final LazyString stringConst50 = new LazyString("");

    public static final LazyString stringConst51 = new LazyString("");

    public static final LazyString stringConst52 = new LazyString("");

    public static final LazyString stringConst53 = new LazyString("");

    public static final LazyString stringConst54 = new LazyString("");

    public static final LazyString stringConst55 = new LazyString("");

    public static final LazyString stringConst56 = new LazyString("");

    public static final LazyString stringConst57 = new LazyString("");

    public static final LazyString stringConst58 = new LazyString("");

    public static final LazyString stringConst59 = new LazyString("");

    public static final LazyString stringConst60 = new LazyString("");

    public static final LazyString stringConst61 = new LazyString("");

    public static final LazyString stringConst62 = new LazyString("");

    public static final LazyString stringConst63 = new LazyString("");

    public static final LazyString stringConst64 = new LazyString("");

    public static final LazyString stringConst65 = new LazyString("");

    public static final LazyString stringConst66 = new LazyString("");

    public static final LazyString stringConst67 = new LazyString("");

    public static final LazyString stringConst68 = new LazyString("");

    public static final LazyString stringConst69 = new LazyString("");

    public static final LazyString stringConst70 = new LazyString("");

    public static final LazyString stringConst71 = new LazyString("");

    public static final LazyString stringConst72 = new LazyString("");

    public static final LazyString stringConst73 = new LazyString("");

    public static final LazyString stringConst74 = new LazyString("");

    public static final LazyString stringConst75 = new LazyString("");

    public static final LazyString stringConst76 = new LazyString("");

    public static final LazyString stringConst77 = new LazyString("");

    public static final LazyString stringConst78 = new LazyString("");

    public static final LazyString stringConst79 = new LazyString("");

    public static final LazyString stringConst80 = new LazyString("");

    public static final LazyString stringConst81 = new LazyString("");

    public static final LazyString stringConst82 = new LazyString("");

    public static final LazyString stringConst83 = new LazyString("");

    public static final LazyString stringConst84 = new LazyString("");

    public static final LazyString stringConst85 = new LazyString("");

    public static final LazyString stringConst86 = new LazyString("");

    public static final LazyString stringConst87 = new LazyString("");

    public static final LazyString stringConst88 = new LazyString("");

    public static final LazyString stringConst89 = new LazyString("");

    public static final LazyString stringConst90 = new LazyString("");

    public static final LazyString stringConst91 = new LazyString("");

    public static final LazyString stringConst92 = new LazyString("");

    public static final LazyString stringConst93 = new LazyString("");

    public static final LazyString stringConst94 = new LazyString("");

    public static final LazyString stringConst95 = new LazyString("");

    public static final LazyString stringConst96 = new LazyString("");

    public static final LazyString stringConst97 = new LazyString("");

    public static final LazyString stringConst98 = new LazyString("");

    public static final LazyString stringConst99 = new LazyString("");

    public static final LazyString stringConst100 = new LazyString("");

    public static final LazyString stringConst101 = new LazyString("");

    public static final LazyString stringConst102 = new LazyString("");

    public static final LazyString stringConst103 = new LazyString("");

    public static final LazyString stringConst104 = new LazyString("");

    public static final LazyString stringConst105 = new LazyString("");

    public static final LazyString stringConst106 = new LazyString("");

    public static final LazyString stringConst107 = new LazyString("");

    public static final LazyString stringConst108 = new LazyString("");

    public static final LazyString stringConst109 = new LazyString("");

    public static final LazyString stringConst110 = new LazyString("");

    public static final LazyString stringConst111 = new LazyString("");

    public static final LazyString stringConst112 = new LazyString("");

    public static final LazyString stringConst113 = new LazyString("");

    public static final LazyString stringConst114 = new LazyString("");

    public static final LazyString stringConst115 = new LazyString("");

    public static final LazyString stringConst116 = new LazyString("");

    public static final LazyString stringConst117 = new LazyString("");

    public static final LazyString stringConst118 = new LazyString("");

    public static final LazyString stringConst119 = new LazyString("");

    public static final LazyString stringConst120 = new LazyString("");

    public static final LazyString stringConst121 = new LazyString("");

    public static final LazyString stringConst122 = new LazyString("");

    public static final LazyString stringConst123 = new LazyString("");

    public static final LazyString stringConst124 = new LazyString("");

    public static final LazyString stringConst125 = new LazyString("");

    public static final LazyString stringConst126 = new LazyString("");

    public static final LazyString stringConst127 = new LazyString("");

    public static final LazyString stringConst128 = new LazyString("");

    public static final LazyString stringConst129 = new LazyString("");

    public static final LazyString stringConst130 = new LazyString("");

    public static final LazyString stringConst131 = new LazyString("");

    public static final LazyString stringConst132 = new LazyString("");

    public static final LazyString stringConst133 = new LazyString("");

    public static final LazyString stringConst134 = new LazyString("");

    public static final LazyString stringConst135 = new LazyString("");

    public static final LazyString stringConst136 = new LazyString("");

    public static final LazyString stringConst137 = new LazyString("");

    public static final LazyString stringConst138 = new LazyString("");

    public static final LazyString stringConst139 = new LazyString("");

    public static final LazyString stringConst140 = new LazyString("");

    public static final LazyString stringConst141 = new LazyString("");

    public static final LazyString stringConst142 = new LazyString("");

    public static final LazyString stringConst143 = new LazyString("");

    public static final LazyString stringConst144 = new LazyString("");

    public static final LazyString stringConst145 = new LazyString("");

    public static final LazyString stringConst146 = new LazyString("");

    public static final LazyString stringConst147 = new LazyString("");

    public static final LazyString stringConst148 = new LazyString("");

    public static final LazyString stringConst149 = new LazyString("");

    public static final LazyString stringConst150 = new LazyString("");

    public static final LazyString stringConst151 = new LazyString("");

    public static final LazyString stringConst152 = new LazyString("");

    public static final LazyString stringConst153 = new LazyString("");

    public static final LazyString stringConst154 = new LazyString("");

    public static final LazyString stringConst155 = new LazyString("");

    public static final LazyString stringConst156 = new LazyString("");

    public static final LazyString stringConst157 = new LazyString("");

    public static final LazyString stringConst158 = new LazyString("");

    public static final LazyString stringConst159 = new LazyString("");

    public static final LazyString stringConst160 = new LazyString("");

    public static final LazyString stringConst161 = new LazyString("");

    public static final LazyString stringConst162 = new LazyString("");

    public static final LazyString stringConst163 = new LazyString("");

    public static final LazyString stringConst164 = new LazyString("");

    public static final LazyString stringConst165 = new LazyString("");

    public static final LazyString stringConst166 = new LazyString("");

    public static final LazyString stringConst167 = new LazyString("");

    public static final LazyString stringConst168 = new LazyString("");

    public static final LazyString stringConst169 = new LazyString("");

    public static final LazyString stringConst170 = new LazyString("");

    public static final LazyString stringConst171 = new LazyString("");

    public static final LazyString stringConst172 = new LazyString("");

    public static final LazyString stringConst173 = new LazyString("");

    public static final LazyString stringConst174 = new LazyString("");

    public static final LazyString stringConst175 = new LazyString("");

    public static final LazyString stringConst176 = new LazyString("");

    public static final LazyString stringConst177 = new LazyString("");

    public static final LazyString stringConst178 = new LazyString("");

    public static final LazyString stringConst179 = new LazyString("");

    public static final LazyString stringConst180 = new LazyString("");

    public static final LazyString stringConst181 = new LazyString("");

    public static final LazyString stringConst182 = new LazyString("");

    public static final LazyString stringConst183 = new LazyString("");

    public static final LazyString stringConst184 = new LazyString("");

    public static final LazyString stringConst185 = new LazyString("");

    public static final LazyString stringConst186 = new LazyString("");

    public static final LazyString stringConst187 = new LazyString("");

    public static final LazyString stringConst188 = new LazyString("");

    public static final LazyString stringConst189 = new LazyString("");

    public static final LazyString stringConst190 = new LazyString("");

    public static final LazyString stringConst191 = new LazyString("");

    public static final LazyString stringConst192 = new LazyString("");

    public static final LazyString stringConst193 = new LazyString("");

    public static final LazyString stringConst194 = new LazyString("");

    public static final LazyString stringConst195 = new LazyString("");

    public static final LazyString stringConst196 = new LazyString("");

    public static final LazyString stringConst197 = new LazyString("");

    public static final LazyString stringConst198 = new LazyString("");

    public static final LazyString stringConst199 = new LazyString("");

    /**
     * Reading a constant has no side effect beyond adding its one entry to decodedCache. So
     * constants may be read in any order and any number of times, and nothing in the shown code
     * needs one constant read before another.
     */
    public static final LazyString stringConst200 = new LazyString("");

    public static final LazyString stringConst201 = new LazyString("");

    public static final LazyString stringConst202 = new LazyString("");

    public static final LazyString stringConst203 = new LazyString("");

    public static final LazyString stringConst204 = new LazyString("");

    public static final LazyString stringConst205 = new LazyString("");

    public static final LazyString stringConst206 = new LazyString("");

    public static final LazyString stringConst207 = new LazyString("");

    public static final LazyString stringConst208 = new LazyString("");

    public static final LazyString stringConst209 = new LazyString("");

    public static final LazyString stringConst210 = new LazyString("");

    public static final LazyString stringConst211 = new LazyString("");

    public static final LazyString stringConst212 = new LazyString("");

    public static final LazyString stringConst213 = new LazyString("");

    public static final LazyString stringConst214 = new LazyString("");

    public static final LazyString stringConst215 = new LazyString("");

    public static final LazyString stringConst216 = new LazyString("");

    public static final LazyString stringConst217 = new LazyString("");

    public static final LazyString stringConst218 = new LazyString("");

    public static final LazyString stringConst219 = new LazyString("");

    public static final LazyString stringConst220 = new LazyString("");

    public static final LazyString stringConst221 = new LazyString("");

    public static final LazyString stringConst222 = new LazyString("");

    public static final LazyString stringConst223 = new LazyString("");

    public static final LazyString stringConst224 = new LazyString("");

    public static final LazyString stringConst225 = new LazyString("");

    public static final LazyString stringConst226 = new LazyString("");

    public static final LazyString stringConst227 = new LazyString("");

    public static final LazyString stringConst228 = new LazyString("");

    public static final LazyString stringConst229 = new LazyString("");

    public static final LazyString stringConst230 = new LazyString("");

    public static final LazyString stringConst231 = new LazyString("");

    public static final LazyString stringConst232 = new LazyString("");

    public static final LazyString stringConst233 = new LazyString("");

    public static final LazyString stringConst234 = new LazyString("");

    public static final LazyString stringConst235 = new LazyString("");

    public static final LazyString stringConst236 = new LazyString("");

    public static final LazyString stringConst237 = new LazyString("");

    public static final LazyString stringConst238 = new LazyString("");

    public static final LazyString stringConst239 = new LazyString("");

    public static final LazyString stringConst240 = new LazyString("");

    public static final LazyString stringConst241 = new LazyString("");

    public static final LazyString stringConst242 = new LazyString("");

    public static final LazyString stringConst243 = new LazyString("");

    public static final LazyString stringConst244 = new LazyString("");

    public static final LazyString stringConst245 = new LazyString("");

    public static final LazyString stringConst246 = new LazyString("");

    public static final LazyString stringConst247 = new LazyString("");

    public static final LazyString stringConst248 = new LazyString("");

    public static final LazyString stringConst249 = new LazyString("");

    public static final LazyString stringConst250 = new LazyString("");

    public static final LazyString stringConst251 = new LazyString("");

    public static final LazyString stringConst252 = new LazyString("");

    public static final LazyString stringConst253 = new LazyString("");

    public static final LazyString stringConst254 = new LazyString("");

    public static final LazyString stringConst255 = new LazyString("");

    public static final LazyString stringConst256 = new LazyString("");

    public static final LazyString stringConst257 = new LazyString("");

    public static final LazyString stringConst258 = new LazyString("");

    public static final LazyString stringConst259 = new LazyString("");

    public static final LazyString stringConst260 = new LazyString("");

    public static final LazyString stringConst261 = new LazyString("");

    public static final LazyString stringConst262 = new LazyString("");

    public static final LazyString stringConst263 = new LazyString("");

    public static final LazyString stringConst264 = new LazyString("");

    public static final LazyString stringConst265 = new LazyString("");

    public static final LazyString stringConst266 = new LazyString("");

    public static final LazyString stringConst267 = new LazyString("");

    public static final LazyString stringConst268 = new LazyString("");

    public static final LazyString stringConst269 = new LazyString("");

    public static final LazyString stringConst270 = new LazyString("");

    public static final LazyString stringConst271 = new LazyString("");

    public static final LazyString stringConst272 = new LazyString("");

    public static final LazyString stringConst273 = new LazyString("");

    public static final LazyString stringConst274 = new LazyString("");

    public static final LazyString stringConst275 = new LazyString("");

    /**
     * The named constants from here down work exactly like the numbered ones. Their decoded text
     * comes only from Decoder.decode of the stored encoded value. Renaming a field therefore
     * changes nothing at run time beyond its call sites.
     */
    public static final LazyString BSSID = new LazyString("");

    public static final LazyString MAC = new LazyString("");

    public static final LazyString SSID = new LazyString("");

    public static final LazyString locationPermissionMissingWARNING = new LazyString("");

    public static final LazyString networkGeneralError = new LazyString("");

    public static final LazyString wifiBssidNullWARNING = new LazyString("");

    public static final LazyString wifiCannotFindNetwork = new LazyString("");

    public static final LazyString wifiGeneralError = new LazyString("");

    public static final LazyString wifiInfoNullWARNING = new LazyString("");

    public static final LazyString wifiInsufficientPermissionsWARNING = new LazyString("");

    public static final LazyString wifiInterfaceName = new LazyString("");

    public static final LazyString wifiManagerNullWARNING = new LazyString("");

    public static final LazyString wifiUnavailableWARNING = new LazyString("");

     /**
      * The map is shared by every LazyString and keyed by the instance itself. LazyString does not
      * override equals or hashCode, so keys compare by identity: two constants built from the same
      * encoded text still get separate entries and are decoded separately. ConcurrentHashMap
      * rejects null keys and values, so only non-null Strings are ever stored. Nothing in the
      * shown code removes entries, so each result stays for the life of the class. Static fields
      * initialize in textual order, so this field is still null while the constants above it are
      * constructed. That works only because the constructor never touches it.
      */
     private static ConcurrentHashMap<LazyString, String> decodedCache = new ConcurrentHashMap<LazyString, String>();

    /**
     * Wraps one encoded text and hands out its decoded form. The instance keeps no decoded copy of
     * its own, so every read goes through decodedCache in the outer class.
     */
    public static class LazyString {

        /**
         * Set once in the constructor and never changed. It serves both as the input to
         * Decoder.decode and as the fallback result when decoding yields null.
         */
        private final String encoded;

        /**
         * Package-private, so only code in com.talratia.otrf.strings can create instances. Outside
         * callers can only use the constants StringTable publishes.
         */
        LazyString(String encoded) {
          this.encoded = encoded;
        }

        // Computes the Decoded Value if not already present in cache.
        private String decode() {
          // Holds whichever outcome is chosen below: the cached value, a freshly decoded value, or
          // the encoded text itself.
          String returnValue;
          // containsKey and get are two separate map calls, not one atomic lookup. Since nothing
          // removes entries, a key found here is still present for the get on the next line. A hit
          // skips Decoder.decode entirely.
          if (decodedCache.containsKey(this)) {
            // Trace: the first stringConst1.get() misses and takes the else branch, storing its
            // result. A second stringConst1.get() finds that entry and returns it from this line
            // without calling Decoder.decode again.
            returnValue = decodedCache.get(this);
          } else {
            // Decode the encoded value.
            String decoded = Decoder.decode(encoded);
            // The null test must come before the put. ConcurrentHashMap.put throws
            // NullPointerException on a null value, so a null decode result has to be routed to
            // the else branch rather than stored.
            if (decoded != null) {
            // if able to decode, store into the cached and return decoded.
            decodedCache.put(this, decoded);
            // This returns the same String object just placed in the map. The first read and every
            // later cache hit therefore hand out the identical reference.
            returnValue = decoded;
            } else {
              // Fail. Just take the encoded value instead
              decodedCache.put(this, encoded);
              // Caching the encoded text on failure means a failed decode is not retried: later
              // reads hit the containsKey branch and return the encoded text directly. If
              // Decoder.decode throws instead of returning null, nothing is stored and the
              // exception passes up through getValue and get. In that case the next read tries
              // decoding again.
              returnValue = encoded;
            }
          }
          // A value reaching this return has come either from the map or from one of the two puts
          // above. So the map and the caller agree on what this constant yields.
          return returnValue;
        }

        /**
         * Shorter alias with the same result as getValue. Both go through decode and share one
         * cache entry, so mixing the two calls on the same constant still costs only one decode.
         */
        public String get() {
          // Delegating, rather than duplicating the body, keeps the null guard in getValue as the
          // single place that shapes the public result.
          return getValue();
        }

        /**
         * Public entry point that adds a null guard on top of decode. Callers therefore always
         * receive a String they can use without checking for null.
         */
        public String getValue() {
          // Every read, including repeats, goes through decode. After the first read, a repeat
          // costs the containsKey and get map lookups rather than another Decoder.decode call.
          String value = decode();
          // Turns a null coming back from decode into an empty String instead of passing it on.
          // This keeps the non-null result of get and getValue even if the branches in decode are
          // changed later.
          if (value == null) {
            value = "";
          }
          // On the cached path this is the same reference every time, so callers may compare
          // repeat results by identity as well as by equals.
          return value;
        }
      }
}
