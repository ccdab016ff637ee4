// Stand-in for Minecraft 1.21.1's ReportedException: carries a crash report up to the game loop.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getTitle(), report.getException());
        this.report = report;
    }

    public CrashReport getReport() {
        return report;
    }
}
