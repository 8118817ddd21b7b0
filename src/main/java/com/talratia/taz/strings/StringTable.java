package com.talratia.taz.strings;

/**
 * Named strings of the library loader. Their text is hidden in the project and the data that would
 * turn it into plain text is not part of it: each entry holds no text, and get() answers what
 * StringDecoder gives back (nothing), so these strings stay hidden.
 */
public class StringTable {
	public static final Entry tag_taz = new Entry("");
	public static final Entry str_lib = new Entry("");
	public static final Entry libname_c_pp_shared = new Entry("");
	public static final Entry libname_crypto = new Entry("");
	public static final Entry libname_ssl = new Entry("");
	public static final Entry libname_cares = new Entry("");
	public static final Entry libname_taz = new Entry("");
	public static final Entry libname_taz_full = new Entry("");
	public static final Entry arch_armeabi = new Entry("");
	public static final Entry arch_armeabi_v7a = new Entry("");
	public static final Entry lib_path = new Entry("");
	public static final Entry failed_to_delete = new Entry("");
	public static final Entry failed_to_open = new Entry("");
	public static final Entry failed_to_remove = new Entry("");
	public static final Entry failed_to_unpack_libraries = new Entry("");

	public static class Entry {
		private final String encoded;

		Entry(final String encoded) {
			this.encoded = encoded;
		}

		public String get() {
			final String decoded = StringDecoder.decode(encoded);
			return decoded != null ? decoded : encoded;
		}
	}
}
