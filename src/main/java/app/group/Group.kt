package app.group
typealias Group = group.Group
