package app.util.slots;

import android.support.annotation.Nullable;

import event.model.BaseEvent;

/**
 * 支持索引槽位的事件实现。
 *
 * 槽位数组为 null 或索引越界时，写入被忽略，读取返回 null。
 * setValue()/getValue() 读写第0槽位。
 */
public abstract class IndexedStore extends BaseEvent {

    // 多槽位存储数组
    @Nullable
    public Object[] slots;


    // ==================== 构造函数 ====================

    /**
     * 创建事件实例（默认单槽位）
     *
     * @param eventCode 事件大类码
     * @param eventId 事件 ID
     */
    public IndexedStore(final int eventCode, final int eventId) {
        // Defaults to one slot, so setValue and getValue work without choosing a size.
        this(eventCode, eventId, 1);
    }

    /**
     * 创建事件实例（指定槽位数量）
     *
     * @param eventCode 事件大类码
     * @param eventId 事件 ID
     * @param slotSize 槽位数量，不大于0时不分配槽位
     */
    public IndexedStore(final int eventCode, final int eventId, final int slotSize) {
        super(eventCode, eventId);
        // A size of zero or less leaves slots null, so every read returns null and every write
        // does nothing.
        if (slotSize > 0) {
            slots = new Object[slotSize];
        }
    }


    // ==================== 单槽位访问 ====================

    /**
     * 设置第0槽位的值
     *
     * @param value 要设置的值
     */
    public void setValue(@Nullable final Object value) {
        setValueAt(0, value);
    }

    /**
     * 获取第0槽位的值
     *
     * @return 槽位值，如果无效返回 null
     */
    @Nullable
    public Object getValue() {
        return getValueAt(0);
    }


    // ==================== 多槽位访问 ====================

    /**
     * 设置指定索引槽位的值
     *
     * @param index 槽位索引（从0开始）
     * @param value 要设置的值
     */
    public void setValueAt(final int index, @Nullable final Object value) {
        if (isInvalidIndex(index)) {
            return;
        }
        slots[index] = value;
    }

    /**
     * 获取指定索引槽位的值
     *
     * @param index 槽位索引（从0开始）
     * @return 槽位值，如果无效返回 null
     */
    @Nullable
    public Object getValueAt(final int index) {
        if (isInvalidIndex(index)) {
            return null;
        }
        return slots[index];
    }


    // ==================== 边界检查 ====================

    /**
     * 检查索引是否无效
     *
     * @param index 要检查的索引
     * @return true 表示无效
     */
    private boolean isInvalidIndex(final int index) {
        // The null check comes first so the length read cannot throw; negative and past-the-end
        // indexes both count as invalid.
        return slots == null || index < 0 || index >= slots.length;
    }



    // ==================== 事件回收 ====================

    /**
     * 事件回收重置，清空所有槽位引用。
     */
    @Override
    public void reset() {
        // The array is dropped, not cleared, so after reset every access acts as if no slots exist
        // until slots is assigned again.
        slots = null;
        super.reset();
    }
}
