package app.listener;

/**
 * 空回调接口
 */
public interface EmptyCallback
{
}
