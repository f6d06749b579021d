package app.processor;

import javax.annotation.processing.AbstractProcessor;

/**
 * Android中Processor的基类。
 */
public abstract class AbstractAppProcessor extends AbstractProcessor {
    /**
     * 当前Module的名称。
     */
    protected String moduleName = null;
}
