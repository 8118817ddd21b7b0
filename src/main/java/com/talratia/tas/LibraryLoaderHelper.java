package com.talratia.tas;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.talratia.taz.strings.StringTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibraryLoaderHelper {
	private static final boolean assertionsOff = true;

	private static final String logTag = StringTable.tag_taz.get();

	/**
	 * Directory where libraries will be extracted to (if necessary).
	 */
	private static final String workaroundDirName = StringTable.str_lib.get();

	/**
	 * Set to true if at least one library was loaded from the workaround dir.
	 */
	public static boolean sNativeLibraryHackWasUsed = false;

	/** Set once unpacking has been attempted, so the libraries are unpacked at most once */
	private static boolean unpackInProgress = false;

	/**
	 * Base names unpacked in list order, each mapped with System.mapLibraryName before lookup.
	 * AddToLibsList appends to it and does not skip duplicates.
	 */
	private static List<String> librariesToUnpack = null;

	static {
		String llc_libName = StringTable.libname_c_pp_shared.get();
		// Each name is a StringTable base plus a version suffix. The result must match the
		// packaged file name, or findLibraryEntry finds nothing.
		String crypto_libName = StringTable.libname_crypto.get() + "1.1.0g";
		String ssl_libName = StringTable.libname_ssl.get() + "1.1.0g";
		String cares_libName = StringTable.libname_cares.get() + "1.13.0";
		String taz_jniLibName = StringTable.libname_taz.get() + "5.5.0.21";
		String taz_jniLibName_FULL = StringTable.libname_taz_full.get() + "5.5.0.21";
		String[] libNames = {
				llc_libName,
				crypto_libName,
				ssl_libName,
				cares_libName,
				taz_jniLibName,
				taz_jniLibName_FULL,
		};
		librariesToUnpack = new ArrayList<String>();
		librariesToUnpack.addAll(Arrays.asList(libNames));
	}

	/**
	 * Call this before the first fallback load. unpackLibraries runs at most once, so names added
	 * later are never extracted.
	 */
	public static void AddToLibsList(String[] libNames) {
		librariesToUnpack.addAll(Arrays.asList(libNames));
	}

	/**
	 * Tries to load the library with System.loadLibrary().
	 *
	 * If that fails, the libraries are unpacked from the APK to a directory of our own and the library is loaded
	 * from there with System.load(). Upon success, the flag sNativeLibraryHackWasUsed is set.
	 *
	 * @param context used to find the APK and the workaround dir; if null, no fallback is tried
	 * @param libraryName Name of the library to load on the system. Will be mapped with System.mapLibraryName().
	 * @throws UnsatisfiedLinkError the library could not be loaded anyway
	 */
	public static void LoadNativeLibrary(Context context, String libraryName) throws UnsatisfiedLinkError {
		try {
			System.loadLibrary(libraryName);
		} catch (UnsatisfiedLinkError e) {
			/** Loading failed. Try to load it from a separate directory instead. */
			if (context == null || !loadFromWorkaroundDir(context, libraryName))
				/** we failed; rethrow the original exception */
				throw e;
		}
	}

	private static boolean loadFromWorkaroundDir(Context context, String libraryName) {
		if (!assertionsOff) { assert context != null; }

		File libraryFile = getWorkaroundLibFile(context, libraryName);
		// Unpacking runs only when this library's file is missing. An existing file is loaded as
		// it is, even if an earlier unpack left it there.
		if (!libraryFile.exists() && !unpackLibraries(context)) {
				// We have tried, and failed to unpack the libraries
				return false;
			}

		try {
			// On failure this returns false, so the caller rethrows the original loadLibrary error
			// rather than this one.
			System.load(libraryFile.getAbsolutePath());
			sNativeLibraryHackWasUsed = true;
			return true;
		} catch (UnsatisfiedLinkError e1) {
			return false;
		}
	}

	public static File getWorkaroundLibDir(Context context) {
		return context.getDir(workaroundDirName, Context.MODE_PRIVATE);
	}

	private static File getWorkaroundLibFile(Context context, String libraryName) {
		String libraryFileName = System.mapLibraryName(libraryName);
		File workaroundDir = getWorkaroundLibDir(context);
		return new File(workaroundDir, libraryFileName);
	}

	/**
	 * Tries the device ABIs in preference order, then two fixed ABI names from StringTable. The
	 * first entry found wins, and null means no ABI has it.
	 */
	private static ZipEntry findLibraryEntry(ZipFile apkFile, String libraryName) {
		String libraryFileName = System.mapLibraryName(libraryName);
		List<String> preferredAbis = null;
		if (Build.VERSION.SDK_INT >= 21) {
			preferredAbis = new ArrayList<String>(Arrays.asList(Build.SUPPORTED_ABIS));
		} else {
			preferredAbis = new ArrayList<String>(Arrays.asList(Build.CPU_ABI, Build.CPU_ABI2));
		}
		preferredAbis.add(StringTable.arch_armeabi.get());
		preferredAbis.add(StringTable.arch_armeabi_v7a.get());

		ZipEntry zipEntry = null;
		String lib_path = StringTable.lib_path.get();
		for (String abi : preferredAbis) {
			// For abi "x86" and library "foo", this gives lib_path + "x86/libfoo.so".
			String path = lib_path + abi + "/" + libraryFileName;
			zipEntry = apkFile.getEntry(path);
			if (zipEntry != null) break;
		}

		return zipEntry;
	}

	/**
	 * @return true iff libraries were successfully unpacked.
	 */
	private static boolean unpackLibraries(Context context) {
		// The flag is set before any work and never reset. A second call therefore returns false
		// even after a successful unpack.
		if (unpackInProgress) {
			return false;
		}
		unpackInProgress = true;

		File workaroundLibDir = getWorkaroundLibDir(context);
		if (workaroundLibDir.exists()) {
			// Just to be on the safe side, delete its content first.
			if (!assertionsOff) { assert workaroundLibDir.isDirectory(); }
			// This also removes the directory itself. The getDir call in getWorkaroundLibFile
			// recreates it before any file is written.
			deleteDirectoryContents(workaroundLibDir);
		}

		try {
			ApplicationInfo ai = context.getApplicationInfo();
			ZipFile apkFile = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
			for (String libraryName : librariesToUnpack) {
				ZipEntry zipEntry = findLibraryEntry(apkFile, libraryName);
				// A library missing under every ABI is skipped and does not count as a failure.
				if (zipEntry == null) {
					continue;
				}

				File outputFile = getWorkaroundLibFile(context, libraryName);
				try {
					// A leftover file is deleted and created again. If that still fails, the whole
					// unpack aborts.
					if (!outputFile.createNewFile()) {
						outputFile.delete();
						if (!outputFile.createNewFile()) throw new IOException();
					}

					InputStream in = null;
					FileOutputStream out = null;
					try {
						in = apkFile.getInputStream(zipEntry);
						out = new FileOutputStream(outputFile);
						byte[] buffer = new byte[0x4000];
						while (true) {
							int read = in.read(buffer);
							if (read <= 0) break;
							out.write(buffer, 0, read);
						}
					} finally {
						// The nested finally still closes out when in.close() throws.
						try {
							if (in != null) {
								in.close();
							}
						} finally {
							if (out != null) {
								out.close();
							}
						}
					}

					// Readable and executable by all users, but writable only by the owner.
					outputFile.setReadable(true, false);
					outputFile.setExecutable(true, false);
					outputFile.setWritable(true);
				} catch (IOException e) {
					// Don't leave a partial library behind
					if (outputFile.exists() && !outputFile.delete()) {
						Log.e(logTag,StringTable.failed_to_delete.get() + outputFile.getAbsolutePath());
					}
					// The APK is closed before rethrowing. The outer catch then clears the whole
					// directory, including libraries already extracted.
					apkFile.close();
					throw e;
				}
			}

			// close the APK
			apkFile.close();

			return true;
		} catch (IOException e) {
			Log.e(logTag,StringTable.failed_to_unpack_libraries.get() + e.getMessage());
			deleteDirectoryContents(workaroundLibDir);
			return false;
		}
	}

	/**
	 * Returns at once and deletes on a new thread. The directory itself is removed as well.
	 */
	public static void deleteWorkaroundLibrariesAsynchronously(final Context context) {
		final File dir = getWorkaroundLibDir(context);
		if (dir.exists()) {
			if (!assertionsOff) { assert dir.isDirectory(); }
			// Clean up the directory, best to do this lazily
			new Thread(){
				@Override
				public void run()
				{
					deleteDirectoryContents(dir);
				}
			}.start();
		}
	}

	/**
	 * Deletes only direct children, so a non-empty subdirectory fails and is logged. Errors are
	 * logged and never thrown.
	 */
	private static void deleteDirectoryContents(File directory) {
		try {
			File[] allFiles = directory.listFiles();
			if (allFiles != null) {
				for (File f : allFiles) {
					if (!f.delete()) {
						Log.e(logTag,StringTable.failed_to_remove.get() + f.getAbsolutePath());
					}
				}
			}
			if (!directory.delete()) {
				Log.w(logTag,StringTable.failed_to_remove.get() + directory.getAbsolutePath());
			}
		} catch (Exception e) {
			Log.e(logTag,StringTable.failed_to_remove.get() + e.getMessage());
		}
	}

	/**
	 * Opens the APK again on every call. An IOException is logged and reported as not found.
	 */
	public static boolean checkLibExistsOnApk(String libraryName, Context context)
	{
		boolean found = false;
		try {
			ApplicationInfo ai = context.getApplicationInfo();
			ZipFile apkFile = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
			ZipEntry zipEntry = findLibraryEntry(apkFile, libraryName);
			//Found native lib
			if (zipEntry != null)
			{
				found = true;
			}
			apkFile.close();
		} catch (IOException e) {
			Log.e(logTag,StringTable.failed_to_open.get() + e.getMessage());
		}
		return found;
	}
}
