/*
 * Callback reporting bytes written so far, the total length, and completion.
 */
package tesco.rndchina.com.progress.interfaces;

public interface ProgressListener {
	void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish);
}
