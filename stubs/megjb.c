/* Stand-in for the native library megjb: GameApplication loads it, but no Java code calls into it. */
int JNI_OnLoad(void *vm, void *reserved) { return 0x00010006; }
