/*
 * Works out the device's ABI code. detectAbi looks for a native library in the app's lib
 * directory. When one exists, readAbiCode maps the machine field of its ELF header to a code. With
 * no library, detectAbi falls back to the system arch, then to SUPPORTED_ABIS or CPU_ABI. Unusual
 * values are described by reportAbiInfo, and the final code goes to reporter.b under 5018 before
 * it is returned.
 */
package app.ui.util

// The ABI detection of an ads SDK that the shrinker merged into DeviceUtils (its reporter and file filter are the SDK's internal classes under shrunk names). No app code calls it; moved here out of DeviceUtils so that DeviceUtils can compile; left out of the build.

import c5.x_2

import ha.xs1
import ha.xz1

    // ABI codes: 1 unsupported, 3 ARM7, 5 X86, 6 ARM64, 7 X86_64;
    // 1000 means the bundled libraries gave no answer and the device arch is used instead
    fun detectAbi(context: Context, reporter: xs1): Int {
        // A missing lib folder, or one with no .so file, selects the fallback code 1000 and sends
        // reporter.b the reason under 5017.
        val libdir = File(File(context.applicationInfo.dataDir), "lib")
        var abi: Int
        if (!libdir.exists()) {
            abi = 1000
            reporter.b(5017, "No lib/")
        } else {
            // Only the first .so file found is examined, in whatever order listFiles returns.
            val files = libdir.listFiles(xz1(Pattern.compile(".*\\.so$", Pattern.CASE_INSENSITIVE)))
            if (files == null || files.isEmpty()) {
                abi = 1000
                reporter.b(5017, "No .so")
            } else {
                abi = 1
                // abi is set to 1 before the read, so an IOException leaves 1, with the exception
                // text passed to reportAbiInfo.
                try {
                    // An unrecognized or short header yields 1, not 1000, so the device-arch
                    // fallback is not tried.
                    abi = readAbiCode(files[0], reporter) ?: 1
                } catch (e: IOException) {
                    reportAbiInfo(null, e.toString(), reporter)
                }

            }
        }

        if (abi == 1000) {
            var arch: String? = null
            val ARM_ARCH = HashSet(Arrays.asList("i686", "armv71"))

            arch = System.getProperty(x_2.a(21))
            // A system arch outside the set is replaced by SUPPORTED_ABIS[0], or CPU_ABI/CPU_ABI2
            // when that field cannot be read.
            if (arch == null || arch.isEmpty() || !ARM_ARCH.contains(arch)) {
                var abiFromList = false
                try {
                    // SUPPORTED_ABIS is read by reflection. A missing or inaccessible field goes
                    // to reporter.c with 2024, and the code falls through to CPU_ABI.
                    val supported_abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                    if (supported_abis != null && !supported_abis.isEmpty()) {
                        arch = supported_abis[0]
                        abiFromList = true
                    }
                } catch (e: NoSuchFieldException) {
                    reporter.c(2024, 0, e)
                } catch (e: IllegalAccessException) {
                    reporter.c(2024, 0, e)
                }

                if (!abiFromList) {
                    // CPU_ABI2 is used only when CPU_ABI is null, so an empty CPU_ABI is kept and
                    // ends in the Empty dev arch branch.
                    arch = if (Build.CPU_ABI != null) Build.CPU_ABI else Build.CPU_ABI2
                }
            }

            // Match order matters: "i686" and "x86" both give 5, "armv71" is treated like
            // armeabi-v7a.
            if (arch == null || arch.isEmpty()) {
                abi = 1
                reportAbiInfo(null, "Empty dev arch", reporter)
            } else if (arch.equals("i686", ignoreCase = true) || arch.equals("x86", ignoreCase = true)) {
                abi = 5
            } else if (arch.equals("x86_64", ignoreCase = true)) {
                abi = 7
            } else if (arch.equals("arm64-v8a", ignoreCase = true)) {
                abi = 6
            } else if (arch.equals("armeabi-v7a", ignoreCase = true) || arch.equals("armv71", ignoreCase = true)) {
                abi = 3
            } else {
                // Any other arch gives 1 and is reported with the arch itself as the debug text.
                abi = 1
                reportAbiInfo(null, arch, reporter)
            }
        }

        val abiStr: String
        when (abi) {
            3 -> abiStr = "ARM7"
            6 -> abiStr = "ARM64"
            5 -> abiStr = "X86"
            7 -> abiStr = "X86_64"
            1 -> abiStr = "UNSUPPORTED"
            else -> abiStr = "null"
        }

        // The code is reported before returning; any value other than 1, 3, 5, 6 or 7 is reported
        // as "null".
        reporter.b(5018, abiStr)
        return abi
    }

    @Throws(IOException::class)
    private fun readAbiCode(f: File, reporter: xs1): Int? {
        // Starts at 1, which stays the result for a big-endian file.
        var abiCode: Int? = 1
        val fi = FileInputStream(f)
        try {
            val buffer = ByteArray(20)
            // A file shorter than 20 bytes gives null, which the caller turns into 1.
            if (fi.read(buffer) != buffer.size) {
                return null
            }

            val array = byteArrayOf(0x00.toByte(), 0x00.toByte())

            // Byte 5 is EI_DATA; 2 means big endian, which is reported and keeps the code 1.
            if (buffer[5] == 2.toByte()) { //EI_DATA for big endian
                reportAbiInfo(buffer, null, reporter)
            } else { // LSB
                // e_machine sits in bytes 18 and 19, little endian; swapping them lets the
                // big-endian ByteBuffer read it, e.g. 0xB7 0x00 becomes 0x00B7.
                array[0] = buffer[buffer.size - 1]
                array[1] = buffer[buffer.size - 2]

                // e_machine field of the ELF header
                val e_machine = ByteBuffer.wrap(array).getShort(0).toInt()
                // For example, byte 18 of 0x28 and byte 19 of 0 give 0x0028 and code 3. An unknown
                // machine gives null after the header bytes are reported.
                when (e_machine) {
                    0x03 -> abiCode = 5 // X86
                    0x28 -> abiCode = 3 // ARM7
                    0x3E -> abiCode = 7 // X86_64
                    0xB7 -> abiCode = 6 // ARM64
                    else -> {
                        abiCode = null
                        reportAbiInfo(buffer, null, reporter)
                    }
                }
            }
        } finally {
            // Closed on every path, including the early null return.
            fi.close()
        }
        return abiCode
    }

    /**
     * Either elf or dbg may be null, and its part of the summary is then left out.
     */
    private fun reportAbiInfo(elf: ByteArray?, dbg: String?, reporter: xs1) {
        val sb = StringBuilder()
        sb.append("os.arch:")
        sb.append(System.getProperty(x_2.a(21)))
        sb.append(";")
        try {
            // Reflection keeps this readable where SUPPORTED_ABIS does not exist; failures just
            // omit that part.
            val supported_abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
            if (supported_abis != null) {
                sb.append("supported_abis:")
                sb.append(Arrays.toString(supported_abis))
                sb.append(";")
            }
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

        sb.append("CPU_ABI:")
        // CPU_ABI and CPU_ABI2 are appended even when null, which shows as the text null.
        sb.append(Build.CPU_ABI)
        sb.append(";CPU_ABI2:")
        sb.append(Build.CPU_ABI2)
        sb.append(";")

        if (elf != null) {
            sb.append("ELF:")
            // Arrays.toString prints signed bytes, so 0xB7 appears as -73.
            sb.append(Arrays.toString(elf))
            sb.append(";")
        }

        if (dbg != null) {
            sb.append("dbg:")
            sb.append(dbg)
            sb.append(";")
        }

        // The summary goes out as "os.arch:...;supported_abis:[...];CPU_ABI:...;CPU_ABI2:...;"
        // plus ELF and dbg when given.
        reporter.b(4007, sb.toString())
    }

